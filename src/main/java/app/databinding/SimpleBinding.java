/*
 * Minimal concrete binding over BaseDataBinding with no variables and no view updates:
 * invalidateAll sets dirty bit 0x1 and requests a rebind, hasPendingBindings reports that bit, and
 * executeBindings only clears it.
 */
package app.databinding;

import android.view.View;

public final class SimpleBinding extends BaseDataBinding {

    public long mDirtyFlags;


    public SimpleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Accepts every variable id and keeps none of the values, so setting a variable has no
        // visible effect.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
