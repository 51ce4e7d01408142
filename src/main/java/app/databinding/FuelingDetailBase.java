/*
 * Holds the views of a fueling detail screen for a subclass that renders one Fueling. Nine views,
 * two of them included bindings, are handed to the constructor. The other nine are looked up by id
 * in the root view while the object is built. The single fueling variable is written through the
 * abstract setFueling and read back with getFueling.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.Fueling;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.jalravo.bhz.R;

/**
 * Holds the views of the fueling detail screen, with the included app bar and fueling card, and
 * its one variable, fueling; FuelingDetailBinding maps the views and renders the variable.
 */
public abstract class FuelingDetailBase extends ViewDataBinding {
    public final AppBarFuelBinding appBar;
    public final ItemGasStationCardBinding fuelingCard;
    public final RelativeLayout contentLayout;
    public final LinearLayout fuelSubType;
    public final RelativeLayout cardLayout;
    public final LoadingView loadingView;
    public final LinearLayout odometer;
    public final LinearLayout quantity;
    public final LinearLayout total;
    /** The screen's content, below the status bar, and its bottom bar of actions. */
    public final View contentContainer;
    public final View bottomContainer;
    public final View backButton;
    public final View addFuelingButton;
    public final View addStationButton;
    public final View vehicleButton;
    public final View saveButton;
    /** Shown when the fueling could not be loaded, with its retry button. */
    public final View emptyStateLayout;
    public final View retryButton;

    @Bindable
    protected Fueling fueling;

    protected FuelingDetailBase(DataBindingComponent bindingComponent, View root,
            AppBarFuelBinding appBar, ItemGasStationCardBinding fuelingCard, RelativeLayout contentLayout,
            LinearLayout fuelSubType, RelativeLayout cardLayout, LoadingView loadingView,
            LinearLayout odometer, LinearLayout quantity, LinearLayout total) {
        // The 0 passed as the local field count means this base registers no observable fields of
        // its own.
        super(bindingComponent, root, 0);
        this.appBar = appBar;
        this.fuelingCard = fuelingCard;
        this.contentLayout = contentLayout;
        this.fuelSubType = fuelSubType;
        this.cardLayout = cardLayout;
        this.loadingView = loadingView;
        this.odometer = odometer;
        this.quantity = quantity;
        this.total = total;
        // findViewById searches root and its descendants and returns null when no view carries the
        // id, so each of these nine fields is null for a layout without that id.
        this.contentContainer = root.findViewById(R.id.content_container);
        this.bottomContainer = root.findViewById(R.id.bottom_container);
        this.backButton = root.findViewById(R.id.back_button);
        this.addFuelingButton = root.findViewById(R.id.add_fueling_button);
        this.addStationButton = root.findViewById(R.id.add_station_button);
        this.vehicleButton = root.findViewById(R.id.vehicle_button);
        this.saveButton = root.findViewById(R.id.save_button);
        this.emptyStateLayout = root.findViewById(R.id.empty_state_layout);
        this.retryButton = root.findViewById(R.id.retry_button);
    }

    /**
     * getFueling returns the protected field as it is, so it reflects only what a subclass stores
     * there.
     */
    public abstract void setFueling(Fueling fueling);

    public Fueling getFueling() {
        return fueling;
    }
}
