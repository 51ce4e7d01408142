package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;

/**
 * Binding of activity_profile_data_requirement: app bar, content, loading view and vehicle sheet, plus
 * the three layouts included in the coordinator (slot 3): header_vehicle (slot 4),
 * component_profile_data_requirement (slot 5) and component_vehicle_requirement (slot 6).
 * It binds no variables of its own; the included bindings are rebound with it.
 */
public class ProfileDataRequirementBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts includes;
    // The views carry binding_N tags in the layout, so none has to be found by id.
    public static final SparseIntArray viewsWithIds = null;

    static {
        includes = new ViewDataBinding.IncludedLayouts(9);
        includes.setIncludes(3,
            new String[] {"header_vehicle", "component_profile_data_requirement", "component_vehicle_requirement"},
            new int[] {4, 5, 6},
            new int[] {R.layout.header_vehicle, R.layout.component_profile_data_requirement, R.layout.component_vehicle_requirement});
    }

    /** Bit 0x1 asks for a full rebind; the mapper sets all bits right after construction. */
    public long dirtyFlags;

    public final CustomAppBarHelp appBar;
    public final RelativeLayout rootLayout;
    public final LinearLayout contentLayout;
    public final LoadingView loadingView;
    public final SelectVehicleBottomSheet vehicleSheet;
    public final CoordinatorLayout coordinatorLayout;
    public final DashboardBinding3 requirementSection;
    public final VehicleFormBinding4 inputSection;
    public final VehicleIncompleteBinding extraSection;

    public ProfileDataRequirementBinding(DataBindingComponent bindingComponent, View root, CustomAppBarHelp appBar, RelativeLayout rootLayout, LinearLayout contentLayout, LoadingView loadingView, SelectVehicleBottomSheet vehicleSheet, CoordinatorLayout coordinatorLayout, DashboardBinding3 requirementSection, VehicleFormBinding4 inputSection, VehicleIncompleteBinding extraSection) {
        super((Object) bindingComponent, root, 0);
        this.appBar = appBar;
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.loadingView = loadingView;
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
        // The layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        executeBindingsOn(inputSection);
        executeBindingsOn(requirementSection);
        executeBindingsOn(extraSection);
    }
}
