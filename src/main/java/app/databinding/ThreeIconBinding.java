package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the three stacked icons of the fueling status badge and its one variable, status;
 * FuelingStatusBindingImpl maps the views and renders the status.
 */
public abstract class ThreeIconBinding extends ViewDataBinding {
    public final ImageView background;
    public final ImageView secondIcon;
    public final ImageView foreground;

    /** The fueling status, set through setVariable. */
    @Bindable
    protected String status;

    protected ThreeIconBinding(DataBindingComponent bindingComponent, View root,
            ImageView background, ImageView secondIcon, ImageView foreground) {
        super(bindingComponent, root, 0);
        this.background = background;
        this.secondIcon = secondIcon;
        this.foreground = foreground;
    }
}
