package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.VehicleTaxesStatusInformation;

/**
 * Base of the vehicle tax status binding and its one variable, information; TaxStatusBinding maps
 * the views itself.
 */
public abstract class ComponentStatusInformationBinding extends ViewDataBinding {

    @Bindable
    protected VehicleTaxesStatusInformation mInformation;

    protected ComponentStatusInformationBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setInformation(VehicleTaxesStatusInformation information);

    public VehicleTaxesStatusInformation getInformation() {
        return mInformation;
    }
}
