package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.VehicleVersion;

/**
 * Holds the root of a vehicle version row and its one variable, vehicleVersion;
 * VehicleVersionBinding maps the other views and renders the variable.
 */
public abstract class VehicleBaseBinding extends ViewDataBinding {
    public final RelativeLayout container;

    /** The vehicleVersion variable, set through setVariable. */
    @Bindable
    protected VehicleVersion vehicleVersion;

    protected VehicleBaseBinding(DataBindingComponent bindingComponent, View root,
            RelativeLayout container) {
        super(bindingComponent, root, 0);
        this.container = container;
    }
}
