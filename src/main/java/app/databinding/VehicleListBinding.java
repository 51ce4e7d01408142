/*
 * Binding for a vehicle list screen whose views (add button, app bar, empty message, loading view,
 * container and recycler) are passed in and handed to the base class. Variable id 252 is accepted,
 * but nothing is kept from it. The only binding work is showing the app bar's help button, done on
 * a pass after invalidateAll has set bit 0x2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.jalravo.bhz.R;

public final class VehicleListBinding extends VehicleListBaseBinding  {
    
    public long dirtyFlags;
    /**
     * Slots 2 to 6 are for container, recycler, no_results, add and loading_view; the add id comes
     * from a library R class, and slot 1 is not listed here.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.container, 2);
        viewIdMap.put(R.id.recycler, 3);
        viewIdMap.put(R.id.no_results, 4);
        viewIdMap.put(com.adyen.threeds2.R.id.add, 5);
        viewIdMap.put(R.id.loading_view, 6);
    }
    
    public VehicleListBinding(DataBindingComponent bindingComponent, View root, com.google.android.material.floatingactionbutton.FloatingActionButton add, br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp appBarHelp, android.widget.RelativeLayout noResults, br.com.dormerix.zonaazul.view.LoadingView loadingView, android.widget.LinearLayout container, androidx.recyclerview.widget.RecyclerView vehicleRecycler) {
        super(bindingComponent, root, add, appBarHelp, noResults, loadingView, container, vehicleRecycler);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
        // Returning true tells the caller the id is handled even though the value is dropped; a
        // value of another type throws ClassCastException at the cast.
        case 252 :
            // the value is only type-checked, not bound
            Vehicle vehicle = (Vehicle) variable;
        return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // No code in this class sets any other bit, so this test passes only on a pass that
        // follows invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            this.appBarHelp.showButton("HELP");
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
