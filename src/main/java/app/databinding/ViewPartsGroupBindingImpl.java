/*
 * Concrete binding with no variables. A single dirty flag is set by invalidateAll and cleared by
 * executeBindings, which updates no view.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public final class ViewPartsGroupBindingImpl extends ViewPartsGroupBinding
{
    /**
     * Starts at 0 and the constructor never calls invalidateAll, so hasPendingBindings stays false
     * until invalidateAll runs.
     */
    public long dirtyFlags;

    public ViewPartsGroupBindingImpl(final DataBindingComponent bindingComponent, final View view, final RecyclerView recyclerView) {
        super(bindingComponent, view, recyclerView);
    }
    
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
    
    @Override
    public final boolean setVariable(final int n, final Object o) {
        // Returns true for any id and object without storing anything, so callers are told every
        // variable was accepted.
        return true;
    }
}
