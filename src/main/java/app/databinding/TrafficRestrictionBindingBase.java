/*
 * Declares the traffic restriction screen's thirteen views, the vehicle header's own binding, and
 * three bindable values: the enabled flag, the traffic state string and the selected vehicle. A
 * subclass resolves the views, passes them all into the constructor and implements the three
 * abstract setters. The getters just return the stored fields, so they reflect only what a
 * subclass setter has written.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;

/**
 * Holds the views of the traffic restriction screen (map, week days, address search and the
 * included vehicle header) and its variables, enabledFlag, trafficState and vehicle;
 * TrafficRestrictionBinding maps the views and renders the variables.
 */
public abstract class TrafficRestrictionBindingBase extends ViewDataBinding {
    public final SwitchCompat alert;
    public final CustomAppBarHelp appBar;
    public final LinearLayout comboLayout;
    public final LinearLayout comboWeekDays;
    public final LoadingView loadingView;
    public final RelativeLayout map;
    public final RelativeLayout mapUnavailable;
    public final LinearLayout vehicleLayout;
    public final RecyclerView recycler;
    public final RelativeLayout searchAddress;
    public final SelectVehicleBottomSheet selectComponent;
    public final ConstraintLayout headerContainer;
    public final RelativeLayout sheet;
    /**
     * The included vehicle header is held as its own binding rather than as a view, so its
     * children are reached through vehicleHeader.
     */
    public final VehicleBinding vehicleHeader;

    @Bindable
    protected Boolean enabledFlag;

    @Bindable
    protected String trafficState;

    @Bindable
    protected Vehicle vehicle;

    /**
     * Every view arrives already resolved and is stored as given; 0 local fields means no
     * observable is watched, so changes reach the views only through the setters.
     */
    protected TrafficRestrictionBindingBase(DataBindingComponent bindingComponent, View root,
            SwitchCompat alert, CustomAppBarHelp appBar, LinearLayout comboLayout,
            LinearLayout comboWeekDays, LoadingView loadingView, RelativeLayout map,
            RelativeLayout mapUnavailable, LinearLayout vehicleLayout, RecyclerView recycler,
            RelativeLayout searchAddress, SelectVehicleBottomSheet selectComponent,
            ConstraintLayout headerContainer, RelativeLayout sheet, VehicleBinding vehicleHeader) {
        super(bindingComponent, root, 0);
        this.alert = alert;
        this.appBar = appBar;
        this.comboLayout = comboLayout;
        this.comboWeekDays = comboWeekDays;
        this.loadingView = loadingView;
        this.map = map;
        this.mapUnavailable = mapUnavailable;
        this.vehicleLayout = vehicleLayout;
        this.recycler = recycler;
        this.searchAddress = searchAddress;
        this.selectComponent = selectComponent;
        this.headerContainer = headerContainer;
        this.sheet = sheet;
        this.vehicleHeader = vehicleHeader;
    }

    /**
     * Abstract, like the other two setters: storing enabledFlag and refreshing the views is left
     * to the subclass.
     */
    public abstract void setEnabledFlag(Boolean enabledFlag);

    /**
     * Each getter returns null until the matching setter has stored a value.
     */
    public Boolean getEnabledFlag() {
        return enabledFlag;
    }

    public abstract void setTrafficState(String trafficState);

    public String getTrafficState() {
        return trafficState;
    }

    public abstract void setVehicle(Vehicle vehicle);

    public Vehicle getVehicle() {
        return vehicle;
    }
}
