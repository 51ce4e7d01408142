package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the selectable label binding; SelectableLabelBinding maps the views itself.
 */
public abstract class TextPairBinding extends ViewDataBinding {

    @Bindable
    protected String key;

    @Bindable
    protected String value;

    protected TextPairBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
