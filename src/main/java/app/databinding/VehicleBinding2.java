package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.Vehicle;

/**
 * Holds the vehicle field for subclasses; the local field count comes from the caller.
 */
public abstract class VehicleBinding2 extends ViewDataBinding {
    public Vehicle mVehicle;

    public VehicleBinding2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
