package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the fading image binding and its one variable, active; ImageFadeBinding maps the views
 * itself.
 */
public abstract class CheckBoxButtonBinding extends ViewDataBinding {

    @Bindable
    protected Boolean active;

    protected CheckBoxButtonBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setActive(Boolean active);

    public Boolean getActive() {
        return active;
    }
}
