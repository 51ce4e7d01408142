/*
 * Binds the cluster marker layout, which has no variables: its only state is a dirty flag that
 * invalidateAll sets and executeBindings clears, so a rebind pass changes no views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import br.com.jalravo.bhz.R;

public final class MarkerClusterLollipopBinding extends BaseDataBinding  {

    /**
     * Maps two view ids to binding indices 1 and 2.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.amu_text, 1);
        sViewsWithIds.put(com.adyen.threeds2.R.id.image, 2);
    }

    public MarkerClusterLollipopBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount
        );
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
        // Every variable id is reported as accepted, and the value is not stored.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts at zero, so hasPendingBindings returns false until invalidateAll runs.
     */
    public long mDirtyFlags;
}
