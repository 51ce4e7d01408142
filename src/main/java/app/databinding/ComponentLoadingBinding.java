/*
 * Holds a loading layout's toggle container and indicator view, plus a nullable Boolean enabled
 * that subclasses must accept through setEnabled. No observable local fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ComponentLoadingBinding extends ViewDataBinding {
    public Boolean enabled;
    public final RelativeLayout toggleContainer;
    public final View indicator;

    public ComponentLoadingBinding(DataBindingComponent component, View root, RelativeLayout toggleContainer, View indicator) {
        super(component, root, 0);
        this.toggleContainer = toggleContainer;
        this.indicator = indicator;
    }

    public abstract void setEnabled(Boolean value);
}
