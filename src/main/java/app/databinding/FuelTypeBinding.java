/*
 * Abstract binding base that holds a current and a default FuelType and passes constructor
 * arguments to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.FuelType;

public abstract class FuelTypeBinding extends ViewDataBinding {
    public FuelType defaultFuelType;
    public FuelType fuelType;

    public FuelTypeBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
