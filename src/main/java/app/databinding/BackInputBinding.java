/*
 * Binds a layout with a back image button and a text edit control, and its only work is to set the
 * edit control's input type. invalidateAll marks the single dirty bit and requests a rebind.
 * executeBindings then takes and clears the flags under the lock and applies the input type.
 * setVariable accepts any id and stores nothing.
 */
package app.databinding;

import android.text.InputType;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.DataBindingComponent;

import br.com.dormerix.zonaazul.view.TextEditControl;
import br.com.jalravo.bhz.R;

public final class BackInputBinding extends ImageButtonEditBinding {

    /**
     * Maps the back_button view id to slot 2 of the binding array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at 0, so nothing is pending and executeBindings does nothing until invalidateAll sets
     * bit 0x1.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.back_button, 2);
    }

    public BackInputBinding(DataBindingComponent bindingComponent, View root, ImageButton backButton,
            TextEditControl textEditControl) {
        super(bindingComponent, root, backButton, textEditControl);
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
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The input type is applied only on a full invalidation and only when getBuildSdkInt() is
        // at least 3. The value ORs TYPE_CLASS_TEXT (1) with TYPE_TEXT_FLAG_NO_SUGGESTIONS
        // (0x80000), giving 0x80001.
        if ((dirtyFlags & 0x1L) != 0 && getBuildSdkInt() >= 3) {
            this.editControl.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        }
    }
}
