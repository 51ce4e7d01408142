/*
 * Base for a vehicle form screen binding. It holds the app bar, image, plate, model-year,
 * description and submit views that a subclass passes in, plus the vehicle and brand model values.
 * The vehicle is @Bindable and set only through the abstract setVehicle, which a subclass must
 * supply; the brand model is a plain public field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.VehicleBrandModel;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;

/**
 * Holds the views of the vehicle form screen and its variables, vehicle and brandModel;
 * ActivityFineAppealVehicleBindingImpl maps the views and renders the variables.
 */
public abstract class ActivityFineAppealVehicleBinding extends ViewDataBinding {
    public final RelativeLayout vehicleContainer;
    public final CustomAppBarHelp appBarInclude;
    public final ImageView vehicleImage;
    public final ConstraintLayout selectVehicleLayout;
    public final AppCompatButton submitButton;
    public final TextView description;
    public final AppCompatTextView plateText;
    public final TextView modelYearText;
    /** The brandModel variable, set through setVariable. */
    public VehicleBrandModel mBrandModel;

    @Bindable
    protected Vehicle mVehicle;

    protected ActivityFineAppealVehicleBinding(DataBindingComponent bindingComponent, View root,
            RelativeLayout vehicleContainer, CustomAppBarHelp appBarInclude,
            ImageView vehicleImage, ConstraintLayout selectVehicleLayout,
            AppCompatButton submitButton, TextView description, AppCompatTextView plateText,
            TextView modelYearText) {
        // Zero local fields: this base observes no field for changes.
        super(bindingComponent, root, 0);
        this.vehicleContainer = vehicleContainer;
        this.appBarInclude = appBarInclude;
        this.vehicleImage = vehicleImage;
        this.selectVehicleLayout = selectVehicleLayout;
        this.submitButton = submitButton;
        this.description = description;
        this.plateText = plateText;
        this.modelYearText = modelYearText;
    }

    /**
     * getVehicle returns mVehicle, so an implementation has to store the vehicle there for the
     * getter to see it.
     */
    public abstract void setVehicle(Vehicle vehicle);

    public Vehicle getVehicle() {
        return mVehicle;
    }
}
