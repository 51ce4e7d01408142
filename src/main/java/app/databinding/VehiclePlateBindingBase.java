package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.Vehicle;

/**
 * Holds the views of the vehicle plate dialog (dialog_vehicle_plate): cancel button, title,
 * confirm ("ok") button, the plate itself and the message, and its one variable, vehicle;
 * VehiclePlateBinding renders the plate from it.
 */
public abstract class VehiclePlateBindingBase extends ViewDataBinding {
    public final AppCompatButton cancelButton;
    public final TextView title;
    public final AppCompatButton okButton;
    public final TextView plateView;
    public final AppCompatTextView message;

    @Bindable
    protected Vehicle mVehicle;

    protected VehiclePlateBindingBase(DataBindingComponent bindingComponent, View root, AppCompatButton cancelButton,
            TextView title, AppCompatButton okButton, TextView plateView, AppCompatTextView message) {
        super(bindingComponent, root, 0);
        this.cancelButton = cancelButton;
        this.title = title;
        this.okButton = okButton;
        this.plateView = plateView;
        this.message = message;
    }

    public abstract void setVehicle(Vehicle vehicle);

    public Vehicle getVehicle() {
        return mVehicle;
    }
}
