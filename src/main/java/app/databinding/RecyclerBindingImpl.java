/*
 * Binding with a single RecyclerView reference and no bound expressions; it only tracks whether a
 * rebind is pending.
 */
package app.databinding;

import br.com.jalravo.bhz.R;

public final class RecyclerBindingImpl extends RecyclerBinding {

    public static final android.util.SparseIntArray viewIds;
    public long dirtyFlags;

    public RecyclerBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final android.view.View root, final androidx.recyclerview.widget.RecyclerView recycler) {
        super(bindingComponent, root, recycler);
    }

    @Override
    public final void executeBindings() {
        // There is nothing to apply, so the pass just clears the bit set by invalidateAll, which
        // makes hasPendingBindings false again.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // Accepts any variable id and returns true without storing the value.
        boolean variableSet = true;
        return variableSet;
    }
    static {
        viewIds = new android.util.SparseIntArray();
        // The recycler view id maps to slot 1.
        viewIds.put(R.id.recycler, 1);
    }
}
