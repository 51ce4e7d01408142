package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.HistoryBinding;

import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;

/**
 * Binding of the model year list (activity_vehicle_model_year). The layout binds no variables:
 * its three views carry binding tags (slots 1 to 3), so no view is looked up by id.
 */
public class ActivityVehicleModelYearBinding extends HistoryBinding {
    public static final SparseIntArray sViewsWithIds = null;

    /** Bit 1 asks for a full rebind; it is the only flag this binding has. */
    public long mDirtyFlags = -1L;

    public ActivityVehicleModelYearBinding(DataBindingComponent component, View view, CustomAppBarHelp appBar,
            LoadingView loadingView, RecyclerView recyclerView) {
        super(component, view, appBar, loadingView, recyclerView);
        appBar.setTag(null);
        loadingView.setTag(null);
        recyclerView.setTag(null);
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
