/*
 * Binds a bottom sheet layout that holds a coordinator layout, a close button and a recycler, with
 * no bound variables and no view updates. invalidateAll sets one dirty bit and requests a rebind,
 * hasPendingBindings reports that bit, and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import br.com.jalravo.bhz.R;

public final class BottomSheetBinding extends CoordinatorListBinding {

    /**
     * Maps five view ids to binding slots 1 through 5.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Defaults to 0; only invalidateAll sets it, to 0x1.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.bottomSheetBehavior, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.close_button, 3);
        sViewsWithIds.put(R.id.combo_title, 4);
        sViewsWithIds.put(R.id.recycler, 5);
    }

    public BottomSheetBinding(DataBindingComponent bindingComponent, View root, RelativeLayout bottomSheet,
            ImageView closeButton, CoordinatorLayout coordinatorLayout, RecyclerView recycler) {
        super(bindingComponent, root, bottomSheet, closeButton, coordinatorLayout, recycler);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
        // Returns true for any variable id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every local field id falls to the default branch and returns false.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        // Clearing under the same lock as invalidateAll means a concurrent invalidation lands
        // either before the clear, where it is consumed, or after it, where it stays pending.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
