package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the check indicator binding and its variables, enabled and selected;
 * CheckIndicatorBinding maps the views itself.
 */
public abstract class CheckIndicatorBaseBinding extends ViewDataBinding {

    @Bindable
    protected Boolean enabled;

    @Bindable
    protected Boolean selected;

    protected CheckIndicatorBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setEnabled(Boolean enabled);

    public Boolean getEnabled() {
        return enabled;
    }

    public abstract void setSelected(Boolean selected);

    public Boolean getSelected() {
        return selected;
    }
}
