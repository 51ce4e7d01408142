/*
 * Wraps a layout with the views logo and loading_circle and no bound variables. setVariable
 * accepts any id and returns true, and executeBindings only clears the dirty bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import br.com.jalravo.bhz.R;

public final class LogoLoadingBinding extends BaseObjectBinding {

    /**
     * Maps each view id to its slot index, 1 and 2, in the binding array.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        sViewIds.put(R.id.logo, 1);
        sViewIds.put(R.id.loading_circle, 2);
    }

    public long mDirtyFlags;

    public LogoLoadingBinding(Object bindingController, View view, int localFieldCount) {
        // The constructor does not call invalidateAll, so the flags start at 0 and
        // hasPendingBindings stays false until invalidateAll sets bit 1.
        super(bindingController, view, localFieldCount);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
