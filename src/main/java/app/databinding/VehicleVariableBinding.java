/*
 * Abstract binding base that only adds a public vehicle field to ViewDataBinding and passes its
 * constructor arguments through unchanged.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.Vehicle;

public abstract class VehicleVariableBinding extends ViewDataBinding {
    public Vehicle mVehicle;

    public VehicleVariableBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
