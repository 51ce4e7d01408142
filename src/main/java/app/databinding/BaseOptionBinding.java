package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the option row binding; OptionItemBinding maps the views itself and keeps its model in
 * mOption.
 */
public abstract class BaseOptionBinding extends ViewDataBinding {

    /** The option model, as last passed to setVariable. */
    @Bindable
    protected Object mOption;

    protected BaseOptionBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
