/*
 * Tracks a pending rebind with one dirty-flag field guarded by the object's monitor: invalidateAll
 * sets it and requests a rebind, executeBindings clears it without touching any view, and variable
 * or field changes have no effect.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;

public final class PlaceholderBinding extends BaseDataBinding  {
    public long dirtyFlags;

    public PlaceholderBinding(Object bindingComponent, View root, int index) {
        super(bindingComponent,
              root,
              index);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1;
        }
        // The rebind request happens after the lock is released.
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing to set
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means field changes never mark this binding dirty.
        return false;
    }

}
