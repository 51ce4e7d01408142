package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the parking space board binding; ParkingSpaceBoardBinding maps the views itself.
 */
public abstract class ParkingSpaceBoardBaseBinding extends ViewDataBinding {

    /** The board model, as last passed to setVariable. */
    @Bindable
    protected Object boundView;

    protected ParkingSpaceBoardBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
