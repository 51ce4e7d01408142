/*
 * Binds a toolbar-with-pager layout whose only bound work is setting the back button image from a
 * drawable resource. The constructor receives the views already found and passes them straight to
 * the base class. It neither sets dirty flags nor calls invalidateAll, so nothing is pending until
 * invalidateAll sets bit 1. After that, executeBindings applies the image and clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import br.com.dormerix.zonaazul.adapter.LockableViewPager;
import br.com.jalravo.bhz.R;

import app.util.UiUtils;

public final class ToolbarPagerBinding extends ItemTagStatusBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.block, 2);
        sViewsWithIds.put(R.id.dialog, 3);
        sViewsWithIds.put(R.id.combo_title, 4);
        sViewsWithIds.put(R.id.combo_subtitle, 5);
        sViewsWithIds.put(R.id.pager, 6);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so an invalidation that arrives
            // during this pass stays set for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // In this class only invalidateAll sets bit 1.
        if ((dirtyFlags & 1) != 0) {
            ImageView imageView = this.backButton;
            UiUtils.setImageFromResource(imageView, R.drawable.back_button, imageView);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int i) {
        return false;
    }

    /**
     * mDirtyFlags keeps Java's default of 0 here, so hasPendingBindings returns false right after
     * construction.
     */
    public ToolbarPagerBinding(DataBindingComponent bindingComponent, View root, ImageView backButton, View block,
            TextView comboTitle, TextView comboSubtitle, LinearLayout dialog, LockableViewPager pager,
            RelativeLayout rootLayout) {
        super(bindingComponent, root, backButton, block, comboTitle, comboSubtitle, dialog, pager, rootLayout);
    }
}
