/*
 * Keeps the key/value model of a row as a bindable field for a subclass that maps and renders the
 * views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.KeyValue;

/**
 * Base of the key/value row binding; KeyValueItemBinding maps the views itself.
 */
public abstract class KeyValueBaseBinding extends ViewDataBinding {

    @Bindable
    protected KeyValue keyValue;

    /**
     * localFieldCount is passed through to ViewDataBinding, which sizes its tracking of observed
     * fields from it.
     */
    protected KeyValueBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
