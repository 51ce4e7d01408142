/*
 * A binding with no variables. setVariable reports every id as handled without storing anything,
 * onFieldChange ignores all changes, and executeBindings only clears the flags. rateViewIds maps
 * three view ids to the values 1, 2 and 3 and is filled once, when the class loads.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import br.com.jalravo.bhz.R;

public final class FooterUsefulDialogBinding extends BaseDataBinding {

    public static final SparseIntArray rateViewIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        rateViewIds.put(R.id.rate_app_title, 1);
        rateViewIds.put(R.id.useless, 2);
        rateViewIds.put(R.id.useful, 3);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * mDirtyFlags starts at 0 and this constructor does not call invalidateAll, so
     * hasPendingBindings stays false until invalidateAll sets bit 1.
     */
    public FooterUsefulDialogBinding (Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
