package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.view.LoadingView;

/**
 * Base of the vehicle card with its running activation (item_activation_vehicle, bound by
 * ItemActivationVehicleBindingImpl), the home's scrollBinding: the card with the plate, description and
 * remaining time, its button row and loading view, and the vehicle and highlighted variables.
 */
public abstract class ActivationVehicleCardBinding extends ScrollContentBinding {
    public final LoadingView loadingView;
    public final LinearLayout buttonContainer;
    public final RelativeLayout vehicleCard;
    public final TextView remainingTimeView;
    public final TextView descriptionView;
    public final AppCompatTextView plateView;

    @Nullable
    public Vehicle vehicle;
    public boolean highlighted;

    protected ActivationVehicleCardBinding(DataBindingComponent bindingComponent, View root,
            LoadingView loadingView, LinearLayout buttonContainer, RelativeLayout vehicleCard,
            TextView remainingTimeView, TextView descriptionView, AppCompatTextView plateView) {
        super(bindingComponent, root, 0);
        this.loadingView = loadingView;
        this.buttonContainer = buttonContainer;
        this.vehicleCard = vehicleCard;
        this.remainingTimeView = remainingTimeView;
        this.descriptionView = descriptionView;
        this.plateView = plateView;
    }

    public abstract void setVehicle(@Nullable Vehicle vehicle);

    public abstract void setHighlighted(boolean highlighted);
}
