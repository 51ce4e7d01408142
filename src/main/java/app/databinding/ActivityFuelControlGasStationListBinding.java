package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;

/**
 * Binding of activity_fuel_control_gas_station_list: app bar, gas station list and loading view
 * (the views of RecyclerLoadingBinding). It binds no variables.
 */
public class ActivityFuelControlGasStationListBinding extends RecyclerLoadingBinding {
    // The views carry binding_N tags in the layout, so none has to be found by id.
    public static final SparseIntArray sViewsWithIds = null;

    /** Bit 0x1 asks for a full rebind; the mapper sets all bits right after construction. */
    public long mDirtyFlags;

    public ActivityFuelControlGasStationListBinding(DataBindingComponent bindingComponent, View root, CustomAppBarHelp appBar, LoadingView loadingView, RecyclerView recyclerView) {
        super(bindingComponent, root, appBar, loadingView, recyclerView);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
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
            mDirtyFlags = 0;
        }
    }
}
