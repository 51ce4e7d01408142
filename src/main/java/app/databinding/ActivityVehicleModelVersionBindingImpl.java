/*
 * Binds the vehicle model version screen. It maps the app bar include, the recycler and the
 * loading view by id into binding slots 1 to 3, and it has no bound expressions. One dirty bit
 * records that a rebind is pending: invalidateAll sets it and requests a rebind,
 * hasPendingBindings reports it, and executeBindings clears it under the same lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;

public final class ActivityVehicleModelVersionBindingImpl extends RecyclerScreenBindingBase  {

    /**
     * Maps each view id to the slot that view fills in the bindings array.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_include, 1);
        sViewsWithIds.put(R.id.recycler, 2);
        sViewsWithIds.put(R.id.loading_view, 3);
    }
    public long mDirtyFlags;

    public ActivityVehicleModelVersionBindingImpl(DataBindingComponent bindingComponent, View root, CustomAppBarHelp appBarInclude,
            LoadingView loadingView, RecyclerView recycler) {
        super(bindingComponent, root, appBarInclude, loadingView, recycler);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 stands for a full invalidation and is the only flag this binding uses,
                // so hasPendingBindings turns false once executeBindings zeroes it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // No bound expressions; only the dirty state is cleared
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
}
