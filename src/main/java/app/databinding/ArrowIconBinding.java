/*
 * Binds a layout that only shows a fixed right-arrow image. The constructor maps two views from
 * the root, clears their tags and schedules a first binding through invalidateAll. setVariable
 * ignores every variable, so the single dirty bit 0x1 exists only to trigger that image load.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

public final class ArrowIconBinding extends BaseDataBinding  {
    
    public final android.widget.ImageView arrow;
    
    /**
     * Replaced with 0x1 by the invalidateAll call at the end of the constructor.
     */
    public long dirtyFlags = -1L;
    
    public ArrowIconBinding(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        // Slot 0 is the LinearLayout root and slot 1 the arrow, so the count of 2 must cover both
        // indexes.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, null, null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.arrow = (android.widget.ImageView) bindings[1];
        this.arrow.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only invalidateAll sets bit 0x1, so the drawable is reapplied after each full
        // invalidation and skipped on any other pass.
        if ((dirtyFlags & 0x1L) != 0) {
            app.util.UiUtils.setImageFromResource(this.arrow, br.com.jalravo.bhz.R.drawable.ic_arrow_page_right, this.arrow);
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
