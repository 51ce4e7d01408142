/*
 * Binds a banner pager layout whose block, bottom-sheet container, dialog and pager views come in
 * through the constructor and are kept by the parent binding. Binding here only tracks a dirty
 * flag: invalidateAll sets it and schedules a rebind, hasPendingBindings reports it, and
 * executeBindings clears it without writing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import br.com.dormerix.zonaazul.adapter.LockableViewPager;
import br.com.dormerix.zonaazul.model.Banner;
import br.com.jalravo.bhz.R;

public final class BannerPagerBinding extends ViewPagerBinding {

    /**
     * Maps each view resource id to its index in the layout's binding array, 1 through 4.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.block, 1);
        sViewsWithIds.put(R.id.bottomSheetBehavior, 2);
        sViewsWithIds.put(R.id.dialog, 3);
        sViewsWithIds.put(R.id.pager, 4);
    }

    /**
     * Zero means nothing is pending; invalidateAll sets 0x2, and executeBindings resets it to
     * zero.
     */
    public long mDirtyFlags;


    public BannerPagerBinding(DataBindingComponent bindingComponent, View root, android.view.View block, RelativeLayout bottomSheetBehavior, LinearLayout dialog, LockableViewPager pager) {
        super(bindingComponent, root, block, bottomSheetBehavior, dialog, pager);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Id 14 is reported as handled but the value is not kept; the cast means a non-Banner,
        // non-null value throws ClassCastException.
        if (14 == variableId) {
            Banner banner = (Banner) variable;
            return true;
        }
        return false;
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
