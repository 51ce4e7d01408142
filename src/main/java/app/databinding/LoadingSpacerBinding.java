/*
 * Binding for a loading layout with a spacer and a loading circle, neither of which receives bound
 * data. setVariable accepts any id, and executeBindings only resets the dirty mask. The mask
 * therefore serves just hasPendingBindings, between invalidateAll and the next binding pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.adyen.threeds2.R;

public final class LoadingSpacerBinding extends BaseObjectBinding  {
    
    public long dirtyFlags;
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // The two ids come from different R classes: the spacer from an imported library's
        // resources and the loading circle from the app's own. They are mapped to slots 1 and 2.
        viewIdMap.put(R.id.spacer, 1);
        viewIdMap.put(br.com.jalravo.bhz.R.id.loading_circle, 2);
    }
    
    public LoadingSpacerBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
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
