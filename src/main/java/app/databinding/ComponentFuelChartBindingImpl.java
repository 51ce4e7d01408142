/*
 * Binds a title, subtitle and footnote, each with its own dirty bit (1, 2, 4), plus the
 * full-rebind bit 8. Each setter stores its String, sets its bit, notifies and requests a rebind.
 * executeBindings clears the flags, shows mContainer only when a title is set, and writes the
 * subtitle and footnote into their TextViews. The title value is read only for that null check.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class ComponentFuelChartBindingImpl extends FuelChartBinding {

    /**
     * Starts at -1 so everything counts as dirty; the constructor's invalidateAll then sets it to
     * 8.
     */
    public long mDirtyFlags = -1L;

    public final RelativeLayout mContainer;

    public final TextView mFootnoteView;

    public final TextView mSubtitleView;

    public ComponentFuelChartBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Four slots: 0 is the root LinearLayout, 1 the container, 2 the subtitle view and 3 the
        // footnote view. No extra views are looked up by id.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private ComponentFuelChartBindingImpl(View root, DataBindingComponent bindingComponent, Object[] arr) {
        super(bindingComponent, root, 0);
        ((LinearLayout) arr[0]).setTag(null);
        this.mContainer = (RelativeLayout) arr[1];
        this.mContainer.setTag(null);
        this.mSubtitleView = (TextView) arr[2];
        this.mSubtitleView.setTag(null);
        this.mFootnoteView = (TextView) arr[3];
        this.mFootnoteView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 251, 38 and 53 go to subtitle, title and footnote; each value must be a String, and
        // any other id returns false.
        if (251 == variableId) {
            setSubtitle((String) variable);
        } else if (38 == variableId) {
            setTitle((String) variable);
        } else if (53 == variableId) {
            setFootnote((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setTitle(String title) {
        this.title = title;
        synchronized (this) {
             mDirtyFlags |= 1;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public final void setFootnote(String footnote) {
        this.footnote = footnote;
        synchronized (this) {
             mDirtyFlags |= 4;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
             mDirtyFlags |= 2;
        }
        notifyPropertyChanged(251);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = this.title;
        java.lang.String subtitle = this.subtitle;
        java.lang.String footnote = this.footnote;
        int subtitleVOGONE = 0;
        boolean titleNull = false;

        // Mask 9 is the title bit plus full rebind, so only a new title or invalidateAll
        // recomputes the container's visibility.
        if ((dirtyFlags & 9) != 0) {
            // read title != null
            titleNull = (title) != (null);

            if((dirtyFlags & 9) != 0) {
                if(titleNull) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }

            // read title != null ? View.VISIBLE : View.GONE
            subtitleVOGONE = ((titleNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        if ((dirtyFlags & 9) != 0) {
            // Example: setTitle(null) leaves the flags at 1. 1 & 9 is nonzero, so the container
            // becomes GONE, while 1 & 10 and 1 & 12 are zero and the subtitle and footnote keep
            // their text.
            this.mContainer.setVisibility(subtitleVOGONE);
        }
        if ((dirtyFlags & 10) != 0) {
            // Mask 10 is the subtitle bit plus full rebind, and mask 12 below is the footnote bit
            // plus full rebind.
            TextViewBindingAdapter.setText(this.mSubtitleView, subtitle);
        }
        if ((dirtyFlags & 12) != 0) {
            TextViewBindingAdapter.setText(this.mFootnoteView, footnote);
        }
    }
}
