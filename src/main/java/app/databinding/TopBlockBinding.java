/*
 * Binds a results block header made of a title TextView and a container. The title shows only when
 * one is set, and the container's rounded background turns dark when active is true. setVariable
 * routes to setTitle and setActive, which set bits 0x1 and 0x2 and request a rebind, while
 * invalidateAll sets 0x4. executeBindings recomputes each view only when its own bit or the
 * invalidate bit is set.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import br.com.jalravo.bhz.R;
import androidx.appcompat.content.res.AppCompatResources;

public final class TopBlockBinding extends ResultsListBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Defaults to 0, and the constructor does not invalidate, so nothing is bound until
     * invalidateAll or a setter runs.
     */
    public long mDirtyFlags;

    static {
        // Maps four view ids to slots 3 through 6.
        sViewsWithIds.put(R.id.block, 3);
        sViewsWithIds.put(R.id.top, 4);
        sViewsWithIds.put(R.id.recycler_list, 5);
        sViewsWithIds.put(R.id.recycler_grid, 6);
    }

    public TopBlockBinding(DataBindingComponent bindingComponent, View root, View block, TextView titleView,
            RelativeLayout topView, RecyclerView recyclerGrid, RecyclerView recyclerList, RelativeLayout rootLayout) {
        super(bindingComponent, root, block, titleView, topView, recyclerGrid, recyclerList, rootLayout);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Variable 235 goes to setTitle as a String and 75 goes to setActive as a Boolean. A value
        // of another type throws ClassCastException.
        if (235 == variableId) {
            setTitle((String) variable);
        }
        else if (75 == variableId) {
            setActive((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setTitle(String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(235);
        super.requestRebind();
    }

    @Override
    public final void setActive(Boolean Active) {
        this.active = Active;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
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
        String title = this.title;
        Boolean active = this.active;
        // 0x5 is the title bit plus the invalidate bit, so a full invalidation also refreshes the
        // title.
        long titleDirty = dirtyFlags & 0x5L;
        int titleVisibleViewGONEViewVISIBLE = 0;

        if (titleDirty != 0) {
            boolean hasTitle = title != null;
            if (titleDirty != 0) {
                dirtyFlags |= hasTitle ? 0x40L : 0x20L;
            }
            // A null title hides the view with GONE; otherwise the value stays 0, which is
            // View.VISIBLE.
            if (!hasTitle) {
                titleVisibleViewGONEViewVISIBLE = View.GONE;
            }
        }
        // Example: setActive(true) sets 0x2, and 0x2 & 0x6 is nonzero, so the dark drawable is
        // loaded here and set on the container below. Because 0x2 & 0x5 is zero, the title is left
        // alone.
        long activeDirty = dirtyFlags & 0x6L;
        Drawable background;
        if (activeDirty != 0) {
            // safeUnbox turns a null Boolean into false, so an unset active flag picks the light
            // background.
            boolean isActive = ViewDataBinding.safeUnbox(active);
            if (activeDirty != 0) {
                dirtyFlags |= isActive ? 0x10L : 0x8L;
            }
            Context context;
            int backgroundRes;
            if (isActive) {
                context = container.getContext();
                backgroundRes = R.drawable.rounded_top_dialog_dark;
            } else {
                context = container.getContext();
                backgroundRes = R.drawable.rounded_top_dialog;
            }
            background = AppCompatResources.getDrawable(context, backgroundRes);
        } else {
            // Stays null only when neither bit 0x2 nor bit 0x4 is set, and in that case the
            // background is not applied below.
            background = null;
        }
        if ((0x5L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(titleView, title);
            titleView.setVisibility(titleVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingAdapter.setBackground(container, background);
        }
    }
}
