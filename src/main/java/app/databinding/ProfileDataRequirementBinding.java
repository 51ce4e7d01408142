/*
 * Drives a screen from three values, loading, vehicle and dashboard, and relays two of them into
 * included child bindings. Each setter stores its value in the parent's field, sets its dirty bit,
 * notifies observers of the property id and requests a rebind. executeBindings then takes and
 * clears the flags under the lock, applies each value whose bit or the full-rebind bit is set, and
 * finally runs the children's pending bindings. invalidateAll and hasPendingBindings also reach
 * the three children, so a full refresh or a pending check covers the whole tree.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.model.Dashboard;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;

/**
 * Binding of activity_profile_data_requirement: app bar, content, loading view and vehicle sheet, plus
 * the three included layouts: header_vehicle (slot 4), above the coordinator in the content (slot 2), and in
 * the coordinator (slot 3) component_profile_data_requirement (slot 5) and component_vehicle_requirement (slot 6).
 * It is the implementation of DashboardVehicleBinding, which the screen asks for: loading (186)
 * shows the loading view, vehicle (252) goes to the vehicle header and dashboard (48) to the
 * two requirement sections.
 */
public class ProfileDataRequirementBinding extends DashboardVehicleBinding {
    public static final ViewDataBinding.IncludedLayouts includes;
    // The views carry binding_N tags in the layout, so none has to be found by id.
    public static final SparseIntArray viewsWithIds = null;

    static {
        // Nine slots, 0 to 8, are mapped; each setIncludes call gives the host slot, then the
        // layout tags, target slots and layout resources in matching order.
        includes = new ViewDataBinding.IncludedLayouts(9);
        includes.setIncludes(2, new String[] {"header_vehicle"}, new int[] {4}, new int[] {R.layout.header_vehicle});
        includes.setIncludes(3,
            new String[] {"component_profile_data_requirement", "component_vehicle_requirement"},
            new int[] {5, 6},
            new int[] {R.layout.component_profile_data_requirement, R.layout.component_vehicle_requirement});
    }

    /** 0x1 full rebind, 0x2 loading, 0x4 vehicle, 0x8 dashboard; the mapper sets all bits. */
    public long dirtyFlags;

    public final RelativeLayout rootLayout;
    public final LinearLayout contentLayout;
    public final SelectVehicleBottomSheet vehicleSheet;
    public final CoordinatorLayout coordinatorLayout;
    public final ComponentProfileDataRequirementBindingImpl requirementSection;
    public final HeaderVehicleBindingImpl inputSection;
    public final VehicleIncompleteBinding extraSection;

    public ProfileDataRequirementBinding(DataBindingComponent bindingComponent, View root, CustomAppBarHelp appBar, RelativeLayout rootLayout, LinearLayout contentLayout, LoadingView loadingView, SelectVehicleBottomSheet vehicleSheet, CoordinatorLayout coordinatorLayout, ComponentProfileDataRequirementBindingImpl requirementSection, HeaderVehicleBindingImpl inputSection, VehicleIncompleteBinding extraSection) {
        super(bindingComponent, root, appBar, rootLayout, contentLayout, loadingView, vehicleSheet,
            coordinatorLayout, requirementSection, inputSection, extraSection);
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.vehicleSheet = vehicleSheet;
        this.coordinatorLayout = coordinatorLayout;
        this.requirementSection = requirementSection;
        this.inputSection = inputSection;
        this.extraSection = extraSection;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Children are invalidated along with this binding, so a full rebind redraws every
        // included section and not only the values this binding pushes into them.
        inputSection.invalidateAll();
        requirementSection.invalidateAll();
        extraSection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A child may hold pending changes of its own while this binding's flags are zero, so each
        // child is asked in turn and the first true ends the check.
        if (inputSection.hasPendingBindings()) {
            return true;
        }
        if (requirementSection.hasPendingBindings()) {
            return true;
        }
        if (extraSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each accepted id is cast to its setter's type, so a value of another type throws
        // ClassCastException; an unknown id returns false and changes nothing.
        if (186 == variableId) {
            setLoading((Boolean) variable);
        } else if (252 == variableId) {
            setVehicle((Vehicle) variable);
        } else if (48 == variableId) {
            setDashboard((Dashboard) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setLoading(Boolean loading) {
        this.mLoading = loading;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // notifyPropertyChanged tells observers registered on this binding about id 186; the
        // loading view itself changes only when executeBindings runs.
        notifyPropertyChanged(186);
        super.requestRebind();
    }

    @Override
    public void setVehicle(Vehicle vehicle) {
        this.mVehicle = vehicle;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(252);
        super.requestRebind();
    }

    @Override
    public void setDashboard(Dashboard dashboard) {
        this.mDashboard = dashboard;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        // Mask 0x3 is the loading bit plus the full-rebind bit, and a null loading value counts as
        // false and hides the view. Example: after setVehicle alone the flags are 0x4, so 0x4 &
        // 0x3 is 0 and the loading view keeps its state, while 0x4 & 0x5 is nonzero and the
        // vehicle is pushed to the header.
        if ((dirty & 0x3L) != 0) {
            loadingView.setVisibility(Boolean.TRUE.equals(mLoading) ? View.VISIBLE : View.GONE);
        }
        if ((dirty & 0x5L) != 0) {
            inputSection.setVehicle(mVehicle);
        }
        if ((dirty & 0x9L) != 0) {
            requirementSection.setDashboard(mDashboard);
            extraSection.setDashboard(mDashboard);
        }
        // Values are pushed into the children before their bindings run, so each child renders the
        // new vehicle or dashboard in this same pass instead of waiting for its own schedule.
        executeBindingsOn(inputSection);
        executeBindingsOn(requirementSection);
        executeBindingsOn(extraSection);
    }
}
