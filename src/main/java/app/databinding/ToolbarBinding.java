/*
 * Concrete binding for an app bar with a toolbar, a title, and chart and trash buttons, with no
 * bound variables. invalidateAll sets dirtyFlags, so hasPendingBindings reports true until the
 * next pass. executeBindings only clears those flags and changes no view, so a rebind leaves every
 * view as it was.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarBinding extends AppBarFuelBinding {
    
    /**
     * Maps four layout ids to indices 1 through 4; the title id comes from a different R class
     * than the other three.
     */
    public static final SparseIntArray viewIds;
    
    public long dirtyFlags;
    
    static {
        viewIds = new SparseIntArray();
        viewIds.put(br.com.jalravo.bhz.R.id.toolbar, 1);
        viewIds.put(com.adyen.threeds2.R.id.title, 2);
        viewIds.put(br.com.jalravo.bhz.R.id.chart_button, 3);
        viewIds.put(br.com.jalravo.bhz.R.id.trash_button, 4);
    }
    
    
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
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
            dirtyFlags = 0x1l;
        }
        requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }
    
    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
        
        
        return variableSet;
    }
    
    public ToolbarBinding(DataBindingComponent bindingComponent, View root, final AppBarLayout container, final ImageView chartButton, final TextView title, final MaterialToolbar toolbar, final ImageView trashButton) {
        super(bindingComponent, root, container, chartButton, title, toolbar, trashButton);
    }
}
