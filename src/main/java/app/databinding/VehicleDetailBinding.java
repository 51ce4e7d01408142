/*
 * Abstract binding base for one vehicle detail row, storing the container, icon, label and value
 * label at construction. The vehicle, subtitle and previous-vehicle variables are plain public
 * fields with no setters declared here, and no observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.Vehicle;

public abstract class VehicleDetailBinding extends ViewDataBinding {

    public final RelativeLayout container;
    public final ImageView icon;
    public final TextView label;
    public final AppCompatTextView valueLabel;

    public Vehicle vehicle;
    public String subtitle;
    public Vehicle previousVehicle;

    public VehicleDetailBinding(DataBindingComponent bindingComponent, View root, RelativeLayout container, ImageView icon, TextView label, AppCompatTextView valueLabel) {
        super((Object) bindingComponent, root, 0);
        this.container = container;
        this.icon = icon;
        this.label = label;
        this.valueLabel = valueLabel;
    }
}
