/*
 * Abstract binding base holding a label and a VehicleBrand for subclasses, passing its constructor
 * arguments to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.VehicleBrand;

public abstract class VehicleBrandBinding extends ViewDataBinding {

    public String label;
    public VehicleBrand vehicleBrand;

    public VehicleBrandBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
