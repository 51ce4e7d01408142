/*
 * Holds the badge feature container and the dashboard it displays; the concrete binding implements
 * setDashboard, and no local fields are observed.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.Dashboard;

public abstract class BadgeFeatureBinding extends ViewDataBinding {
    public final RelativeLayout container;
    public Dashboard dashboard;

    public BadgeFeatureBinding(DataBindingComponent component, View root, RelativeLayout container) {
        super(component, root, 0);
        this.container = container;
    }

    public abstract void setDashboard(Dashboard value);
}
