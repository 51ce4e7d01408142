/*
 * Wraps a layout whose only bound view is a RecyclerView, which goes to the RecyclerViewBinding
 * parent. There are no variables to render, so executeBindings only clears the dirty flags. The
 * constructor does not call invalidateAll, so hasPendingBindings reports false until invalidateAll
 * sets bit 0x1.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public final class ComponentAdditionalSummaryBindingImpl extends RecyclerViewBinding {

    public long mDirtyFlags;


    public ComponentAdditionalSummaryBindingImpl(DataBindingComponent bindingComponent, View root, RecyclerView view) {
        super(bindingComponent, root, view);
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Nothing is written to any view, so a pass only resets the flag that invalidateAll set.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
