/*
 * Binding for a vehicle sheet whose close button, sheet layout and recycler view are created by
 * the caller and handed to the superclass. It binds no variables. invalidateAll only raises one
 * dirty bit, which the next executeBindings clears without touching any view, so
 * hasPendingBindings is true just between the two.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import br.com.jalravo.bhz.R;

public final class VehicleSheetBinding extends MapListBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Lists five layout ids against slots 1 to 5, but the constructor does not read this
        // table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_sheet_vehicle, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.close_button, 3);
        sViewsWithIds.put(R.id.combo_title, 4);
        sViewsWithIds.put(R.id.recycler, 5);
    }
    public long dirtyFlags;

    public VehicleSheetBinding(DataBindingComponent bindingComponent, View view, ImageView closeButton,
            RelativeLayout dialogSheetVehicle, RecyclerView recycler) {
        // The views must arrive in the order close button, sheet layout, recycler, matching the
        // superclass parameters.
        super(bindingComponent, view, closeButton, dialogSheetVehicle, recycler);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Any variable id is reported as handled and its value is not stored.
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // A pass only resets the flag, since no view here depends on a bound variable.
            dirtyFlags = 0;
        }
    }
}
