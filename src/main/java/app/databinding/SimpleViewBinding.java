/*
 * Binding with no variables: executeBindings only clears the dirty flags, so hasPendingBindings
 * reports true from invalidateAll until the next executeBindings.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public final class SimpleViewBinding extends IndeterminateProgressBarBinding {

    /**
     * Starts at 0 because the constructor does not call invalidateAll, so nothing is pending until
     * something invalidates it.
     */
    public long mDirtyFlags;

    public SimpleViewBinding(DataBindingComponent bindingComponent, View root, View view) {
        super(bindingComponent, root, view);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        // Any id is accepted and the object is discarded.
        return true;
    }
}
