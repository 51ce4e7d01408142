/*
 * Defines an abstract data-binding base for a vehicle exchange card. The constructor receives
 * views that have already been found and stores them in public final fields, and four bindable
 * fields hold the card's variables. Each variable has a concrete getter here but an abstract
 * setter, so a subclass decides how setting a value stores it and refreshes the views. The getters
 * only return what that setter last stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.VehicleBrandModel;
import br.com.dormerix.zonaazul.model.VehicleExchange;

/**
 * Holds the views of the vehicle exchange card and its variables: the vehicle and its trade-in,
 * sale and balance values; VehicleExchangeBinding maps the views and renders the variables.
 */
public abstract class VehicleExchangeBaseBinding extends ViewDataBinding {
    public final AppCompatButton exchangeButton;
    public final ImageView vehicleImage;
    public final LinearLayout headerLayout;
    public final View line;
    public final LinearLayout selectVehicle;
    public final TextView yearText;
    public final TextView modelText;

    /**
     * The four variables are protected so the subclass setters can write them; each stays null
     * until its setter runs.
     */
    @Bindable
    protected VehicleExchange tradeInExchange;

    @Bindable
    protected VehicleExchange sellExchange;

    @Bindable
    protected VehicleBrandModel vehicle;

    @Bindable
    protected VehicleExchange balanceExchange;

    /**
     * Passes zero local observable fields to the superclass, so no variable is watched for its own
     * property changes; updates reach the views only through the setters.
     */
    protected VehicleExchangeBaseBinding(DataBindingComponent bindingComponent, View root,
            AppCompatButton exchangeButton, ImageView vehicleImage, LinearLayout headerLayout,
            View line, LinearLayout selectVehicle, TextView yearText, TextView modelText) {
        super(bindingComponent, root, 0);
        this.exchangeButton = exchangeButton;
        this.vehicleImage = vehicleImage;
        this.headerLayout = headerLayout;
        this.line = line;
        this.selectVehicle = selectVehicle;
        this.yearText = yearText;
        this.modelText = modelText;
    }

    /**
     * An implementation must store its argument in tradeInExchange for getTradeInExchange to
     * return it; the same holds for the other three setters and their getters.
     */
    public abstract void setTradeInExchange(VehicleExchange tradeInExchange);

    public VehicleExchange getTradeInExchange() {
        return tradeInExchange;
    }

    public abstract void setSellExchange(VehicleExchange sellExchange);

    public VehicleExchange getSellExchange() {
        return sellExchange;
    }

    public abstract void setVehicle(VehicleBrandModel vehicle);

    public VehicleBrandModel getVehicle() {
        return vehicle;
    }

    public abstract void setBalanceExchange(VehicleExchange balanceExchange);

    public VehicleExchange getBalanceExchange() {
        return balanceExchange;
    }
}
