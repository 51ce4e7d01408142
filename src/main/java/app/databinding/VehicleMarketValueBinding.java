/*
 * Binds a vehicle market value screen by finding each view by id in the constructor and holding
 * four variables set through typed setters. Each setter stores its value and marks the binding
 * dirty, which requests a rebind. executeBindings then clears the flag and writes the title, the
 * plate and a joined vehicle name into three text views, leaving every other view to the screen's
 * own code. The dirty flag is guarded by the binding's lock and shared by the setters,
 * invalidateAll, hasPendingBindings and executeBindings, so the text views show whatever values
 * are current when executeBindings runs.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.VehicleBrandModel;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.PageIndicatorView;
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;

/**
 * Binds the activity_vehicle_market_value layout (VehicleMarketValueActivity): its views by id and
 * the variables title, plate, vehicle and vehicleBrand, which are held for the screen and its pages.
 */
public class VehicleMarketValueBinding extends ViewDataBinding {
    public final CustomAppBarHelp appBar;
    public final LinearLayout footerLayout;
    public final AppCompatButton nextButton;
    public final LinearLayout contentLayout;
    public final View spacerBottom;
    public final View spacerTop;
    public final TextView subtitleText;
    public final SelectVehicleBottomSheet bottomSheet;
    public final CoordinatorLayout coordinatorLayout;
    public final LinearLayout bottomLayout;
    public final LinearLayout rightLayout;
    public final PageIndicatorView pageIndicator;
    public final AppCompatButton confirmButton;
    public final LoadingView loadingView;
    public final ViewPager viewPager;
    public final TextView vehicleName;
    public final TextView wildcardTitle;
    public final TextView wildcardPlate;

    /**
     * Written by the setters below and read in executeBindings; mVehicleBrand is stored and
     * returned by its getter but never written to a view here.
     */
    protected String mTitle;
    protected String mPlate;
    protected Vehicle mVehicle;
    protected VehicleBrandModel mVehicleBrand;

    /**
     * Any nonzero value means a rebind is pending; markDirty and invalidateAll only ever set bit
     * 1.
     */
    private long mDirtyFlags = -1L;

    public VehicleMarketValueBinding(View root, DataBindingComponent bindingComponent) {
        super((Object) bindingComponent, root, 0);
        this.appBar = root.findViewById(R.id.app_bar);
        this.footerLayout = root.findViewById(R.id.footer_layout);
        this.nextButton = root.findViewById(R.id.next_button);
        this.contentLayout = root.findViewById(R.id.content_layout);
        this.spacerBottom = root.findViewById(R.id.spacer_bottom);
        this.spacerTop = root.findViewById(R.id.spacer_top);
        this.subtitleText = root.findViewById(R.id.subtitle_text);
        this.bottomSheet = root.findViewById(R.id.bottom_sheet);
        this.coordinatorLayout = root.findViewById(R.id.coordinator_layout);
        this.bottomLayout = root.findViewById(R.id.bottom_layout);
        this.rightLayout = root.findViewById(R.id.right_layout);
        this.pageIndicator = root.findViewById(R.id.page_indicator);
        this.confirmButton = root.findViewById(R.id.confirm_button);
        this.loadingView = root.findViewById(R.id.loading_view);
        this.viewPager = root.findViewById(R.id.view_pager);
        this.vehicleName = root.findViewById(R.id.vehicle_name);
        this.wildcardTitle = root.findViewById(R.id.wildcard_title);
        this.wildcardPlate = root.findViewById(R.id.wildcard_plate);
        // Clears the root's tag, and setRootTag then stores this binding on the root.
        root.setTag(null);
        setRootTag(root);
        // Queues the first binding pass, so the wildcard and vehicle name texts are written even
        // if no setter is ever called; with all variables null, that pass clears them.
        invalidateAll();
    }

    public void setTitle(String title) {
        this.mTitle = title;
        markDirty();
    }

    public void setPlate(String plate) {
        this.mPlate = plate;
        markDirty();
    }

    public void setVehicle(Vehicle vehicle) {
        this.mVehicle = vehicle;
        markDirty();
    }

    public Vehicle getVehicle() {
        return mVehicle;
    }

    public void setVehicleBrand(VehicleBrandModel vehicleBrand) {
        this.mVehicleBrand = vehicleBrand;
        markDirty();
    }

    public VehicleBrandModel getVehicleBrand() {
        return mVehicleBrand;
    }

    /**
     * Sets the single dirty bit under the lock and requests the rebind after releasing it.
     */
    private void markDirty() {
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The four variables are reachable only through their typed setters; this method refuses
        // every variable id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The vehicle (brand, model, version and year) and the wildcard link's title and plate (its row, right_layout).
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        wildcardTitle.setText(mTitle);
        wildcardPlate.setText(mPlate);
        Vehicle vehicle = mVehicle;
        // Joins the non-null parts with single spaces and skips missing ones: brand "Brand", model
        // null, version "1.0" and year 2020 give "Brand 1.0 2020". A null vehicle clears the text,
        // and a vehicle whose four parts are all null yields an empty string.
        vehicleName.setText(vehicle == null ? null : android.text.TextUtils.join(" ", java.util.Arrays.stream(new Object[] {vehicle.getBrand(), vehicle.getModel(), vehicle.getVersion(), vehicle.getYear()})
                .filter(java.util.Objects::nonNull).toArray()));
    }
}
