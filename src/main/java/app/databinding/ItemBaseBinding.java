package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the generic icon-and-text row binding; GenericItemBinding maps the views itself and keeps
 * its model in boundView.
 */
public abstract class ItemBaseBinding extends ViewDataBinding {

    /** The row model, as last passed to setVariable. */
    @Bindable
    protected Object boundView;

    protected ItemBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
