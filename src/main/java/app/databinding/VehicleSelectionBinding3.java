/*
 * Abstract binding for a vehicle selection flow. It exposes an app bar, a lockable view pager with
 * a page indicator, confirm and next buttons, a bottom sheet and an included vehicle header
 * binding. It also holds vehicle, brand model, plate and title values, which subclasses take
 * through four abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.adapter.LockableViewPager;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.VehicleBrandModel;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.PageIndicatorView;
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;

public abstract class VehicleSelectionBinding3 extends ViewDataBinding {

    public Vehicle vehicle;
    public VehicleBrandModel vehicleBrand;
    public String plate;
    public String title;
    public final CustomAppBarHelp appBar;
    public final AppCompatButton confirmButton;
    public final LinearLayout contentLayout;
    public final LoadingView loadingView;
    public final LinearLayout footerLayout;
    public final RelativeLayout headerLayout;
    public final PageIndicatorView pageIndicator;
    public final LockableViewPager viewPager;
    public final TextView subtitleText;
    public final LinearLayout bottomLayout;
    public final SelectVehicleBottomSheet bottomSheet;
    public final CoordinatorLayout coordinatorLayout;
    public final AppCompatButton nextButton;
    public final View spacerTop;
    public final View spacerBottom;
    /**
     * The included header is a binding of its own; as TrafficRestrictionBinding shows, a parent
     * invalidates it and runs its pass explicitly so its views update together with the parent's.
     */
    public final VehicleBinding vehicleHeader;
    public final LinearLayout leftLayout;
    public final LinearLayout rightLayout;

    public VehicleSelectionBinding3(DataBindingComponent _bindingComponent, View _root, CustomAppBarHelp appBar, AppCompatButton confirmButton, LinearLayout contentLayout, LoadingView loadingView, LinearLayout footerLayout, RelativeLayout headerLayout, PageIndicatorView pageIndicator, LockableViewPager viewPager, TextView subtitleText, LinearLayout bottomLayout, SelectVehicleBottomSheet bottomSheet, CoordinatorLayout coordinatorLayout, AppCompatButton nextButton, View spacerTop, View spacerBottom, VehicleBinding vehicleHeader, LinearLayout leftLayout, LinearLayout rightLayout) {
        // Passes one as the observed local field count, where the other bindings here pass zero,
        // so the parent reserves one listener slot.
        super((Object) _bindingComponent, _root, 1);
        this.appBar = appBar;
        this.confirmButton = confirmButton;
        this.contentLayout = contentLayout;
        this.loadingView = loadingView;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.pageIndicator = pageIndicator;
        this.viewPager = viewPager;
        this.subtitleText = subtitleText;
        this.bottomLayout = bottomLayout;
        this.bottomSheet = bottomSheet;
        this.coordinatorLayout = coordinatorLayout;
        this.nextButton = nextButton;
        this.spacerTop = spacerTop;
        this.spacerBottom = spacerBottom;
        this.vehicleHeader = vehicleHeader;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
    }

    /**
     * The four setters are the only bindable inputs declared here, while every view field is final
     * and fixed at construction.
     */
    public abstract void setVehicleBrand(VehicleBrandModel vehicleBrand);

    public abstract void setVehicle(Vehicle vehicle);

    public abstract void setPlate(String plate);

    public abstract void setTitle(String title);
}
