/*
 * Binds a dialog layout with a blocking view, a dialog panel, and dismiss and submit buttons; it
 * has no bound variables. The caller passes the views to the constructor directly. invalidateAll
 * sets a single pending bit, and executeBindings only clears it because no view takes a bound
 * value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;

import br.com.jalravo.bhz.R;

public final class BlockDialogBinding extends DualButtonBinding {
    public static final SparseIntArray sViewsWithIds;
    /**
     * The constructor does not set this field, so it starts at zero. hasPendingBindings reports
     * false until invalidateAll runs.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.block, 1);
        sViewsWithIds.put(R.id.dialog, 2);
        sViewsWithIds.put(R.id.dismiss, 3);
        sViewsWithIds.put(R.id.submit, 4);
    }

    public BlockDialogBinding(DataBindingComponent bindingComponent, View root, View block, LinearLayout dialog,
            AppCompatButton dismiss, AppCompatButton submit) {
        super(bindingComponent, root, block, dialog, dismiss, submit);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id without storing anything.
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing the bit is the whole pass; no view is written.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
