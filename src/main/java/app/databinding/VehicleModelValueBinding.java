/*
 * Binds a vehicle model value screen. The constructor finds the app bar, loading view, pager and
 * tab layout by id, and three variables are held through typed setters and getters. Each setter
 * stores its value and marks the binding dirty, but executeBindings writes nothing, so the
 * variables act as state that the screen and its pages can read back, and no view changes on a
 * rebind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import br.com.dormerix.zonaazul.model.VehicleBrandModel;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;

/**
 * Binds the activity_vehicle_model_value layout (VehicleModelValueActivity): its views by id and
 * the variables year, fuelType and vehicleBrand, which are held for the screen and its pages.
 */
public class VehicleModelValueBinding extends ViewDataBinding {
    public final CustomAppBarHelp appBar;
    public final LoadingView loadingView;
    public final ViewPager viewPager;
    public final TabLayout tabLayout;

    /**
     * mYear is a boxed Integer, so it is null until setYear runs, and unboxing it into an int
     * before then throws a NullPointerException.
     */
    protected Integer mYear;
    protected String mFuelType;
    protected VehicleBrandModel mVehicleBrand;

    private long mDirtyFlags = -1L;

    public VehicleModelValueBinding(View root, DataBindingComponent bindingComponent) {
        super((Object) bindingComponent, root, 0);
        this.appBar = root.findViewById(R.id.app_bar);
        this.loadingView = root.findViewById(R.id.loading_view);
        this.viewPager = root.findViewById(R.id.view_pager);
        this.tabLayout = root.findViewById(R.id.tab_layout);
        root.setTag(null);
        setRootTag(root);
        // Starts with a binding pending; the first executeBindings only clears the flag.
        invalidateAll();
    }

    public void setYear(Integer year) {
        this.mYear = year;
        markDirty();
    }

    public Integer getYear() {
        return mYear;
    }

    public void setFuelType(String fuelType) {
        this.mFuelType = fuelType;
        markDirty();
    }

    public String getFuelType() {
        return mFuelType;
    }

    public void setVehicleBrand(VehicleBrandModel vehicleBrand) {
        this.mVehicleBrand = vehicleBrand;
        markDirty();
    }

    public VehicleBrandModel getVehicleBrand() {
        return mVehicleBrand;
    }

    /**
     * Sets the dirty bit under the lock and requests a rebind; here that rebind only resets the
     * flag.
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
        // Every variable id is refused, so year, fuel type and vehicle brand cannot be set through
        // setVariable; the typed setters must be used.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The layout has no views bound to the variables; they are held for the screen.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
