/*
 * Binding for a filter header whose only view, the filter title TextView, arrives ready-made
 * through the constructor and is passed to the base class. No values are bound: setVariable
 * accepts any id, and executeBindings only clears the dirty mask. The mask therefore matters only
 * for hasPendingBindings, which reports true between invalidateAll and the next executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import br.com.jalravo.bhz.R;

public final class FilterTitleBinding extends FilterBaseBinding  {
    
    public long dirtyFlags;
    /**
     * Registers filter_title at slot 1 for any mapBindings call given this map; the constructor
     * here makes no such call.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.filter_title, 1);
    }
    
    public FilterTitleBinding(DataBindingComponent bindingComponent, View root, android.widget.TextView filterTitle) {
        super(bindingComponent, root, filterTitle);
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
