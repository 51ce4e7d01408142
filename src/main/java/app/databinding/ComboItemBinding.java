/*
 * Binds a combo item layout made of a cancel tag view and a plate update view, both supplied by
 * the constructor and held by the parent binding. Its only state is one dirty flag: invalidateAll
 * sets it to 0x1 and requests a rebind, hasPendingBindings reads it, and executeBindings clears it
 * without touching either view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import br.com.dormerix.zonaazul.view.combo.ItemComboCancelTag;
import br.com.dormerix.zonaazul.view.combo.ItemComboUpdateRegistrationPlate;
import br.com.jalravo.bhz.R;

public final class ComboItemBinding extends ComboCancelBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cancel, 1);
        sViewsWithIds.put(R.id.plate, 2);
    }

    public long mDirtyFlags;


    public ComboItemBinding(DataBindingComponent bindingComponent, View root, ItemComboCancelTag cancel, ItemComboUpdateRegistrationPlate plate) {
        super(bindingComponent, root, cancel, plate);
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
        // Every variable id is reported as set and no value is stored, so callers never see a
        // variable rejected.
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
}
