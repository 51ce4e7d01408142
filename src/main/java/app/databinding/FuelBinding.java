/*
 * Abstract data binding base that holds two bindable FuelType values, fuelType and selectedFuel.
 * Both are protected and have no accessors here, so only subclasses read or write them;
 * construction goes straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.FuelType;

/**
 * Base of the fuel pill binding; FuelPillBinding maps the views itself.
 */
public abstract class FuelBinding extends ViewDataBinding {

    @Bindable
    protected FuelType fuelType;

    @Bindable
    protected FuelType selectedFuel;

    protected FuelBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
