/*
 * Binding for a layout whose only located view is a recycler view, which the constructor passes to
 * the superclass. It has no variables: setVariable accepts every id and returns true, and a rebind
 * only clears the dirty bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import br.com.jalravo.bhz.R;

public final class RecyclerListBinding extends RecyclerBaseBinding {

    /**
     * Maps the recycler view's id to slot 1 of the binding array.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        sViewIds.put(R.id.recycler_view, 1);
    }

    public long mDirtyFlags;

    public RecyclerListBinding(DataBindingComponent bindingController, View view, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(bindingController, view, recyclerView);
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
            // Bit 1 keeps hasPendingBindings true until the next executeBindings clears it.
            mDirtyFlags = 1;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
