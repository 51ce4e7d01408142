/*
 * Abstract base binding for the vehicle sale intro screen. It keeps final references to the app
 * bar, root layout, loading overlay, container, submit row and the nested vehicle header binding,
 * plus the bindable sellerMode and vehicle values. Subclasses pass the looked-up views in through
 * the constructor and implement both setters. The getters here only read back the stored fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;

/**
 * Holds the views of the vehicle sale intro screen, with the included vehicle header, and its
 * variables, sellerMode and vehicle; VehicleSellIntroBinding maps the views and renders them.
 */
public abstract class VehicleSellIntroBindingBase extends ViewDataBinding {
    public final CustomAppBarHelp appBarInclude;
    public final RelativeLayout rootLayout;
    public final LoadingView loadingView;
    public final ConstraintLayout container;
    public final LinearLayout submit;
    /**
     * The included vehicle header has its own binding, so its child views are reached through this
     * object rather than through fields of this class.
     */
    public final VehicleBinding headerBinding;

    /**
     * A boxed Boolean, so null is possible besides true and false, and getSellerMode returns it
     * unchanged.
     */
    @Bindable
    protected Boolean sellerMode;

    @Bindable
    protected Vehicle vehicle;

    protected VehicleSellIntroBindingBase(DataBindingComponent bindingComponent, View root,
            CustomAppBarHelp appBarInclude, RelativeLayout rootLayout, LoadingView loadingView,
            ConstraintLayout container, LinearLayout submit, VehicleBinding headerBinding) {
        // The 0 passed up means this binding registers no observable fields, so changes made
        // inside a Vehicle object are not watched by it.
        super(bindingComponent, root, 0);
        this.appBarInclude = appBarInclude;
        this.rootLayout = rootLayout;
        this.loadingView = loadingView;
        this.container = container;
        this.submit = submit;
        this.headerBinding = headerBinding;
    }

    /**
     * Abstract, so each subclass decides how the value is stored and when the views are refreshed.
     */
    public abstract void setSellerMode(Boolean sellerMode);

    public Boolean getSellerMode() {
        return sellerMode;
    }

    public abstract void setVehicle(Vehicle vehicle);

    public Vehicle getVehicle() {
        return vehicle;
    }
}
