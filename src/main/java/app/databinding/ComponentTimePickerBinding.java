/*
 * Makes a TimePicker show 24-hour time. The layout has no variables, so the only work is the pass
 * after invalidateAll: invalidateAll sets bit 1 and requests a rebind, and executeBindings takes
 * and clears the bits under the lock and calls setIs24HourView(true) when bit 1 was set.
 */
package app.databinding;

import android.view.View;
import android.widget.TimePicker;

import androidx.databinding.DataBindingComponent;

public final class ComponentTimePickerBinding extends TimePickerBinding  {

    public long mDirtyFlags;

    public ComponentTimePickerBinding(DataBindingComponent bindingComponent, View root, TimePicker timePicker) {
        super(bindingComponent, root, timePicker);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so an invalidateAll that arrives later schedules a
        // fresh pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            timePicker.setIs24HourView(Boolean.TRUE);
        }
    }
}
