/*
 * Binds the dispute-tag sheet, whose only binding work is to set the slide-confirm view's style to
 * CANCEL. invalidateAll sets bit 0x1 and requests a rebind. executeBindings snapshots and clears
 * the flags under lock and applies the style only when that bit was set. The constructor hands
 * already-found views to the superclass and does not invalidate, so the style appears only after
 * invalidateAll runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import br.com.dormerix.zonaazul.view.SlideConfirmView;
import br.com.jalravo.bhz.R;

public final class BottomSheetDisputeTagBindingImpl extends SlideConfirmBinding2  {

    /**
     * Pairs the block, sheet-behavior, dialog and combo-title view ids with binding slots 2 to 5.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.block, 2);
        sViewsWithIds.put(R.id.bottomSheetBehavior, 3);
        sViewsWithIds.put(R.id.dialog, 4);
        sViewsWithIds.put(R.id.combo_title, 5);
    }

    public BottomSheetDisputeTagBindingImpl(DataBindingComponent bindingComponent, View root, View blockView, RelativeLayout dialogView, LinearLayout dialogActions, SlideConfirmView slideConfirmView) {
        super(bindingComponent, root, blockView , dialogView , dialogActions , slideConfirmView );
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {
            this.slideConfirm.setStyle("CANCEL");
        }
    }
    /**
     * Starts at zero, so hasPendingBindings reports false until invalidateAll sets bit 0x1.
     */
    public long mDirtyFlags;
}
