/*
 * Binds the vehicle-year screen, whose only variable is a title shown in the title TextView. The
 * public constructor lets mapBindings fill five slots: 0 is the root layout, 1 the title, and 2 to
 * 4 the views in sViewsWithIds. It hands them to the private constructor, which keeps the title
 * view, clears the binding tags, tags the root and schedules the first full bind. setTitle sets
 * bit 1, invalidateAll sets bit 2, and executeBindings applies the title when either is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import br.com.jalravo.bhz.R;

public final class ActivityInsurerQuoteVehicleYearBindingImpl extends RunOnUiAction {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_include, 2);

        sViewsWithIds.put(R.id.recycler, 3);

        sViewsWithIds.put(R.id.loading_view, 4);

    }

    public final TextView titleText;
    // dirty flag
    public long mDirtyFlags = -1L;

    public ActivityInsurerQuoteVehicleYearBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    /**
     * invalidateAll must come last, because the bind it schedules reads titleText, which is
     * assigned only a few steps earlier.
     */
    private ActivityInsurerQuoteVehicleYearBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp) bindings[2], (br.com.dormerix.zonaazul.view.LoadingView) bindings[4], (androidx.recyclerview.widget.RecyclerView) bindings[3]
        );
        ((RelativeLayout) bindings[0]).setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This replaces any earlier bits, including the all-ones start value, with the
            // full-rebind bit alone.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 25 is the title: setVariable routes it to setTitle, and setTitle announces
        // it with notifyPropertyChanged(25).
        if (25 == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        // Mask 3 fires on a title change (1) or a full rebind (2), so the first bind applies the
        // title even when setTitle was never called.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        }
    }

    @Override
    public final void setTitle(String Title) {
        this.mTitle = Title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
}
