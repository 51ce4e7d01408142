/*
 * Binding for a map screen whose views (app bar, map container, loading view, unavailable message,
 * holder and frame) are passed in ready-made and handed to ActivityHeatMapBinding. It binds no
 * data: setVariable accepts any id and executeBindings just clears the mask. invalidateAll sets
 * bit 0x1 and requests a rebind, and hasPendingBindings reports that bit until the next pass
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import br.com.jalravo.bhz.R;

public final class MapBinding extends ActivityHeatMapBinding  {
    
    public long dirtyFlags;
    /**
     * Assigns slots 1 to 5 to the app bar, map, unavailable message, holder and loading view; slot
     * 0 is not listed here.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.app_bar_include, 1);
        viewIdMap.put(R.id.map, 2);
        viewIdMap.put(R.id.map_unavailable, 3);
        viewIdMap.put(R.id.map_holder, 4);
        viewIdMap.put(R.id.loading_view, 5);
    }
    
    public MapBinding(DataBindingComponent bindingComponent, View root, br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp appBarInclude, android.widget.LinearLayout map, br.com.dormerix.zonaazul.view.LoadingView loadingView, android.widget.RelativeLayout mapUnavailable, android.widget.RelativeLayout mapHolder, android.widget.RelativeLayout mapFrame) {
        super(bindingComponent, root, appBarInclude, map, loadingView, mapUnavailable, mapHolder, mapFrame);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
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
