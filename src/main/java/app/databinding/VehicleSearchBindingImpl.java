/*
 * Binding with no variables or expressions: setVariable accepts any id and returns true without
 * storing anything, field changes are ignored, and executeBindings only clears the pending flags
 * that invalidateAll sets to 0x1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import br.com.jalravo.bhz.R;

public final class VehicleSearchBindingImpl extends BaseDataBinding {

    /**
     * Static, built once when the class loads, and maps the vehicle_plate view id to index 1.
     */
    public static final SparseIntArray vehiclePlateIds;
    static {
        vehiclePlateIds = new SparseIntArray();
        vehiclePlateIds.put(R.id.vehicle_plate, 1);
    }
    /**
     * Starts at zero because the constructor does not call invalidateAll, so hasPendingBindings is
     * false until invalidateAll is called.
     */
    public long dirtyFlags;
    public VehicleSearchBindingImpl(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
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
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

}
