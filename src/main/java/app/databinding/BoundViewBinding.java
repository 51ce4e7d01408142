/*
 * Gives bindings two ways in: one keeps a bound view in boundView with no observable fields, and
 * the other passes a local field count through and leaves boundView null.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BoundViewBinding extends ViewDataBinding {

    public Object boundView;

    public BoundViewBinding (DataBindingComponent bindingComponent, View root, View boundView) {
        super((Object) bindingComponent, root, 0);
        this.boundView = boundView;
    }

    public BoundViewBinding (Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
