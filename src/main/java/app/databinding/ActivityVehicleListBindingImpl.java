package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;

/**
 * Binds activity_vehicle_list: the app bar (slot 1), the pull-to-refresh layout (slot 2) around
 * the vehicle list (slot 3), and the loader (slot 4). Views are found by tag, so no view ids are
 * mapped, and the layout has no variables.
 */
public final class ActivityVehicleListBindingImpl extends SwipeRefreshListBinding {

    public static final SparseIntArray viewsWithIds = null;

    public long dirtyFlags = -1L;

    public ActivityVehicleListBindingImpl(View root, DataBindingComponent bindingComponent, RecyclerView recyclerView,
            SwipeRefreshLayout swipeRefresh, LoadingView loadingView, CustomAppBarHelp appBar) {
        super(root, bindingComponent, recyclerView, swipeRefresh, loadingView, appBar);
    }

    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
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
            dirtyFlags = 0;
        }
    }
}
