package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.SubmenuDashboard;

/**
 * Holds the icon, container and texts of a submenu row and its one variable, submenu;
 * SubmenuBinding maps the other views and renders the variable.
 */
public abstract class NotificationSendEvent extends ViewDataBinding {
    public final ImageView iconImage;
    public final LinearLayout container;
    public final TextView subtitleText;
    public final TextView titleText;

    @Bindable
    protected SubmenuDashboard mSubmenu;

    protected NotificationSendEvent(View root, ImageView iconImage, LinearLayout container,
            TextView subtitleText, TextView titleText, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        this.iconImage = iconImage;
        this.container = container;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }
}
