/*
 * Abstract binding base that holds a checked flag and a VehiclePriceYear for subclasses; the
 * constructor passes its arguments straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.VehiclePriceYear;

public abstract class VehiclePriceYearBinding extends ViewDataBinding
{
    public boolean mChecked;
    public VehiclePriceYear mVehiclePriceYear;

    public VehiclePriceYearBinding(final Object o, final View view, final int n) {
        super(o, view, n);
    }
}
