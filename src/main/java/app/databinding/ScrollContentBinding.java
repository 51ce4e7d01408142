package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the scrolling content included in the main screen (MainBinding.scrollBinding): the
 * first commit's ItemActivationVehicleBindingImpl (item_activation_vehicle) extends it, through
 * ActivationVehicleCardBinding.
 */
public abstract class ScrollContentBinding extends ViewDataBinding {

    protected ScrollContentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
