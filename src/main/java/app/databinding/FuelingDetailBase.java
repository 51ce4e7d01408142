package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.Fueling;
import br.com.dormerix.zonaazul.view.LoadingView;

/**
 * Holds the views of the fueling detail screen, with the included app bar and fueling card, and
 * its one variable, fueling; FuelingDetailBinding maps the views and renders the variable.
 */
public abstract class FuelingDetailBase extends ViewDataBinding {
    public final AppBarFuelBinding appBar;
    public final FuelingBinding2 fuelingCard;
    public final RelativeLayout contentLayout;
    public final LinearLayout fuelSubType;
    public final RelativeLayout cardLayout;
    public final LoadingView loadingView;
    public final LinearLayout odometer;
    public final LinearLayout quantity;
    public final LinearLayout total;

    @Bindable
    protected Fueling fueling;

    protected FuelingDetailBase(DataBindingComponent bindingComponent, View root,
            AppBarFuelBinding appBar, FuelingBinding2 fuelingCard, RelativeLayout contentLayout,
            LinearLayout fuelSubType, RelativeLayout cardLayout, LoadingView loadingView,
            LinearLayout odometer, LinearLayout quantity, LinearLayout total) {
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
    }

    public abstract void setFueling(Fueling fueling);

    public Fueling getFueling() {
        return fueling;
    }
}
