/*
 * Abstract base binding that adds two untyped slots, valueObject and rootView, to ViewDataBinding;
 * the first constructor fills rootView, the second leaves it null and lets the caller choose the
 * field count.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BaseObjectBinding extends ViewDataBinding {

    public Object valueObject;
    public Object rootView;

    /**
     * Passes zero to the parent as the count of observed local fields.
     */
    public BaseObjectBinding(DataBindingComponent _bindingComponent, View _root, View rootView) {
        super((Object) _bindingComponent, _root, 0);
        this.rootView = rootView;
    }

    public BaseObjectBinding(Object _bindingComponent, View _root, int localFieldCount) {
        super(_bindingComponent, _root, localFieldCount);
    }
}
