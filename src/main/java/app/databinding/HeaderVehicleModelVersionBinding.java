/*
 * Abstract base for the model-and-version header. It holds the two buttons and the icon that the
 * implementation maps, plus the ready, selected, plate and vehicleBrand values that its
 * setVariable fills before executeBindings reads them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.VehicleBrandModel;

public abstract class HeaderVehicleModelVersionBinding extends ViewDataBinding  {

    public final AppCompatButton firstButton;

    public final AppCompatButton secondButton;

    public final ImageView icon;

    public boolean ready;

    public boolean selected;

    public String plate;

    public VehicleBrandModel vehicleBrand;

    public HeaderVehicleModelVersionBinding(DataBindingComponent bindingComponent, View root, AppCompatButton firstButton, AppCompatButton secondButton, ImageView icon) {
        super((Object)bindingComponent, root, 0);

        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.icon = icon;
    }
}
