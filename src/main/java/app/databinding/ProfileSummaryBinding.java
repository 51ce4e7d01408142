/*
 * Abstract data-binding base for a profile summary layout, holding a header view, an actions
 * layout and a details layout as final fields. Icon, subtitle and title are public variable fields
 * whose setters a concrete subclass must implement.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileSummaryBinding extends ViewDataBinding {
    public final View headerView;
    public final LinearLayout actionsLayout;
    public final RelativeLayout detailsLayout;
    public Drawable icon;
    public String subtitle;
    public String title;

    public ProfileSummaryBinding(DataBindingComponent component, View root, View headerView,
                                 LinearLayout actionsLayout, RelativeLayout detailsLayout) {
        // No observable local field slots are reserved.
        super(component, root, 0);
        this.headerView = headerView;
        this.actionsLayout = actionsLayout;
        this.detailsLayout = detailsLayout;
    }

    public abstract void setIcon(Drawable value);

    public abstract void setSubtitle(String value);

    public abstract void setTitle(String value);
}
