/*
 * A binding over a single combo options view that has no variables. setVariable accepts every id
 * without storing anything, and executeBindings only clears the flags, so a rebind changes no
 * view. invalidateAll still sets a flag and requests a rebind, so hasPendingBindings reports true
 * until that pass runs.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import br.com.dormerix.zonaazul.view.combo.ItemComboOptions;

public final class ItemComboOptionsBinding extends ComboOptionsBinding  {

    public ItemComboOptionsBinding(DataBindingComponent bindingComponent, View root, ItemComboOptions comboOptions) {
        super(bindingComponent, root, comboOptions );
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
        // Returns true for every id, including ids that no other binding uses, because nothing
        // here is checked or stored.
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
     * Starts at zero, and this constructor does not call invalidateAll, so a new instance reports
     * no pending bindings.
     */
    public long mDirtyFlags;
}
