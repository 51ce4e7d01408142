/*
 * Declares the abstract binding base for a vehicle maintenance screen. The constructor stores the
 * app bar, list, loading view and header holder, together with the header's own VehicleBinding.
 * The one bindable variable, vehicle, is read through getVehicle but written only by the
 * subclass's setVehicle, which decides how the value reaches this screen and its header binding.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;

/**
 * Holds the views of the vehicle maintenance screen, with the included vehicle header, and its one
 * variable, vehicle; VehicleMaintenanceBinding maps the views and renders the variable.
 */
public abstract class VehicleMaintenanceBindingBase extends ViewDataBinding {
    public final CustomAppBarHelp appBarInclude;
    public final RelativeLayout container;
    public final LoadingView loadingView;
    public final RecyclerView recycler;
    public final ConstraintLayout headerHolder;
    /**
     * Held as a nested binding rather than a plain view, so the header's views are updated through
     * their own binding.
     */
    public final VehicleBinding header;

    @Bindable
    protected Vehicle vehicle;

    protected VehicleMaintenanceBindingBase(DataBindingComponent bindingComponent, View root,
            CustomAppBarHelp appBarInclude, RelativeLayout container, LoadingView loadingView,
            RecyclerView recycler, ConstraintLayout headerHolder, VehicleBinding header) {
        super(bindingComponent, root, 0);
        this.appBarInclude = appBarInclude;
        this.container = container;
        this.loadingView = loadingView;
        this.recycler = recycler;
        this.headerHolder = headerHolder;
        this.header = header;
    }

    /**
     * Implementations must store the argument in vehicle, or getVehicle keeps returning the
     * previous value.
     */
    public abstract void setVehicle(Vehicle vehicle);

    public Vehicle getVehicle() {
        return vehicle;
    }
}
