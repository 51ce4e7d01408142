package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Base for list row bindings with one model variable (a discount, a model year, a welcome
 * feature). The model is kept untyped in mData, or in boundView, and each subclass casts it back
 * in executeBindings.
 */
public abstract class TripBookEvent extends BoundViewBinding {

    /** The row's model, as last passed to setVariable. */
    public Object mData;

    protected TripBookEvent(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
