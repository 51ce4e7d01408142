/*
 * A binding over a single PhotoView that has no variables. setVariable accepts every id and stores
 * nothing. executeBindings only clears the flag, so invalidateAll and the rebind it requests leave
 * the view untouched. hasPendingBindings is true only between an invalidateAll and the next pass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.github.chrisbanes.photoview.PhotoView;

public final class PhotoViewBinding extends PhotoBinding  {

    public PhotoViewBinding(DataBindingComponent bindingComponent, View root, PhotoView photo) {
        super(bindingComponent, root, photo );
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts at zero because this constructor never calls invalidateAll.
     */
    public long mDirtyFlags;
}
