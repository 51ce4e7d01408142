package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the container and the name label of an account row and its one variable, name;
 * AccountBinding maps the avatar and the arrow and renders the name.
 */
public abstract class AccountBaseBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final TextView label;

    @Bindable
    protected String name;

    protected AccountBaseBinding(View root, LinearLayout container, TextView label,
            DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        this.container = container;
        this.label = label;
    }
}
