/*
 * Abstract binding for a layout with an icon, a row of buttons and an action button. It holds
 * final references to those views along with label, subtitle and button text values. Subclasses
 * implement the three setters that take those values.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonGroupBinding extends ViewDataBinding {

    public String label;
    public String subtitle;
    public String buttonText;
    public final View rootView;
    public final RelativeLayout container;
    public final ImageView icon;
    public final LinearLayout buttonsLayout;
    public final AppCompatButton actionButton;

    public ButtonGroupBinding(DataBindingComponent _bindingComponent, View _root, View rootView, RelativeLayout container, ImageView icon, LinearLayout buttonsLayout, AppCompatButton actionButton) {
        // Zero is passed as the count of observed local fields, so the parent tracks no child
        // observable for this layout.
        super((Object) _bindingComponent, _root, 0);
        this.rootView = rootView;
        this.container = container;
        this.icon = icon;
        this.buttonsLayout = buttonsLayout;
        this.actionButton = actionButton;
    }

    public abstract void setLabel(String label);

    public abstract void setSubtitle(String subtitle);

    public abstract void setButtonText(String buttonText);
}
