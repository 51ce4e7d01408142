/*
 * Binding for a text-input layout whose only bound expression caps the input field at 9
 * characters. The cap is applied when invalidateAll has set bit 0x1 and the scheduled
 * executeBindings runs.
 */
package app.databinding;

import br.com.jalravo.bhz.R;

public final class CurrencyInputBindingImpl extends TextInputBinding {

    public static final android.util.SparseIntArray viewIds;
    /**
     * Starts at zero and the constructor never invalidates, so nothing is applied until
     * invalidateAll is called.
     */
    public long dirtyFlags;

    public CurrencyInputBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final android.view.View root, final android.view.View block, final com.google.android.material.textfield.TextInputEditText inputField, final android.view.View line, final androidx.appcompat.widget.AppCompatButton submit) {
        super(bindingComponent, root, block, inputField, line, submit);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only invalidateAll sets bit 0x1, so the cap is applied on a full pass only.
        if ((dirtyFlags & 0x1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.inputField, 9);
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
        // No observable fields are registered, so there is never a field change to react to.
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
        viewIds.put(R.id.block, 2);
        viewIds.put(R.id.dialog, 3);
        viewIds.put(R.id.currency, 4);
        viewIds.put(R.id.line, 5);
        viewIds.put(R.id.submit, 6);
    }
}
