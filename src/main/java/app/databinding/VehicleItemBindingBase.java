package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.VehicleBrandModel;

/**
 * Holds the views of a vehicle row (image, plate, model and year) and its variables, brandModel,
 * mode and vehicle, which VehicleItemBinding sets through setVariable and renders.
 */
public abstract class VehicleItemBindingBase extends ViewDataBinding {
    public final RelativeLayout vehicleContainer;
    public final ImageView vehicleImage;
    public final TextView description;
    public final AppCompatTextView plateText;
    public final TextView modelYearText;

    /** The brandModel variable. */
    @Bindable
    protected VehicleBrandModel mBrandModel;

    /** The mode variable: how the row is shown. */
    @Bindable
    protected String mMode;

    /** The vehicle variable. */
    @Bindable
    protected Vehicle mVehicle;

    protected VehicleItemBindingBase(DataBindingComponent bindingComponent, View root,
            RelativeLayout vehicleContainer, ImageView vehicleImage, TextView description,
            AppCompatTextView plateText, TextView modelYearText) {
        super(bindingComponent, root, 0);
        this.vehicleContainer = vehicleContainer;
        this.vehicleImage = vehicleImage;
        this.description = description;
        this.plateText = plateText;
        this.modelYearText = modelYearText;
    }
}
