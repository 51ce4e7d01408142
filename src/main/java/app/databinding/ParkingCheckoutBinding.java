/*
 * Declares typed references to a checkout layout's views and nested bindings, each stored in a
 * final field once by the constructor. It also declares six nullable bindable variables: order,
 * parking checkout, vehicle, loading flag, subtitle and label. Each variable has an abstract
 * setter, so a concrete subclass decides how the values reach the views; callers set the variables
 * and the library rebinds from them.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.Order;
import br.com.dormerix.zonaazul.model.ParkingCheckout;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;

public abstract class ParkingCheckoutBinding extends ViewDataBinding {
    @NonNull
    public final CustomAppBarHelp appBar;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final FooterCityBinding footerCity;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final VehicleBinding priceHeader;

    @NonNull
    public final LinearLayout footerPrice;

    @NonNull
    public final TextView retryButton;

    /**
     * These variables start null until a setter runs; assigning a field directly calls no setter,
     * so nothing in this class marks the binding for rebinding.
     */
    @Nullable
    public Order order;

    @Nullable
    public ParkingCheckout parkingCheckout;

    @Nullable
    public Vehicle vehicle;

    @Nullable
    public Boolean loading;

    @Nullable
    public String subtitle;

    @Nullable
    public String label;

    public ParkingCheckoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull CustomAppBarHelp appBar, @NonNull ComposeView composeView, @NonNull LinearLayout headerLayout, @NonNull LinearLayout footerLayout, @NonNull LoadingView loadingView, @NonNull FooterCityBinding footerCity, TextView titleView, @NonNull ConstraintLayout contentLayout, TextView subtitleView, @NonNull VehicleBinding priceHeader, @NonNull LinearLayout footerPrice, @NonNull TextView retryButton) {
        // The third argument tells the library how many observable local fields to reserve
        // tracking slots for; two are reserved here.
        super((Object) bindingComponent, root, 2);
        this.appBar = appBar;
        this.composeView = composeView;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.loadingView = loadingView;
        this.footerCity = footerCity;
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.subtitleView = subtitleView;
        this.priceHeader = priceHeader;
        this.footerPrice = footerPrice;
        this.retryButton = retryButton;
    }

    /**
     * Each setter is abstract, so whether null is accepted and how the value reaches the views is
     * decided by the concrete subclass.
     */
    public abstract void setOrder(Order order);

    public abstract void setParkingCheckout(ParkingCheckout parkingCheckout);

    public abstract void setVehicle(Vehicle vehicle);

    public abstract void setLoading(Boolean loading);

    public abstract void setSubtitle(String subtitle);

    public abstract void setLabel(String label);
}
