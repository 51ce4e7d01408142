/*
 * Binds a title, a subtitle and an icon into a message layout, and renders both strings as HTML.
 * Each setter stores its value, sets its own bit (icon 1, title 2, subtitle 4) and requests a
 * rebind. invalidateAll sets bit 8, which every mask in executeBindings includes. executeBindings
 * snapshots and clears the flags under the lock, then updates only the views whose bits are set.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.jalravo.bhz.R;

public final class HtmlMessageBinding extends ProfileSummaryBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final TextView mboundView1;
    public final TextView mboundView2;
    public final ImageView mboundView3;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Only the block view and the dialog panel are found by id, in slots 4 and 5. Slot 0 is
        // the layout the superclass keeps as detailsLayout, and slots 1 to 3 are the two text
        // views and the image.
        sparseIntArray.put(R.id.block, 4);
        sViewsWithIds.put(R.id.dialog, 5);
    }

    public HtmlMessageBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private HtmlMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (View) bindings[4], (LinearLayout) bindings[5], (RelativeLayout) bindings[0]);
        // Every bit stays set until invalidateAll at the end replaces them with 8.
        this.mDirtyFlags = -1;
        TextView textView = (TextView) bindings[1];
        this.mboundView1 = textView;
        textView.setTag((Object) null);
        TextView textView2 = (TextView) bindings[2];
        this.mboundView2 = textView2;
        textView2.setTag((Object) null);
        ImageView imageView = (ImageView) bindings[3];
        this.mboundView3 = imageView;
        imageView.setTag((Object) null);
        this.detailsLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Ids 107, 235 and 53 select the icon, subtitle and title; any other id returns false.
        if (107 == variableId) {
            setIcon((Drawable) variable);
            return true;
        } else if (235 == variableId) {
            setSubtitle((String) variable);
            return true;
        } else if (53 != variableId) {
            return false;
        } else {
            setTitle((String) variable);
            return true;
        }
    }

    @Override
    public final void setTitle(String Title) {
        // executeBindings shows title (bits 2 or 8) in the first text view and subtitle (bits 4
        // or 8) in the second.
        this.title = Title;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    public final void setIcon(Drawable Icon) {
        this.icon = Icon;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    public final void setSubtitle(String Subtitle) {
        this.subtitle = Subtitle;
        synchronized (this) {
            // The subtitle's own bit lets a subtitle change skip reparsing the title.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(235);
        super.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        Spanned title;
        Spanned subtitle;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The fields are read after the flags are cleared. A setter that runs meanwhile sets its
        // bit again, so its value is bound on the next pass at the latest.
        Drawable icon = this.icon;
        String title2 = this.title;
        String subtitle2 = this.subtitle;
        if ((dirtyFlags & 10) != 0) {
            boolean hasTitle = title2 != null;
            if (hasTitle) {
                dirtyFlags |= 128;
            } else {
                dirtyFlags |= 64;
            }
            // A null title becomes an empty Spanned rather than null; with bit 8 set and no title,
            // the first text view is cleared.
            title = Html.fromHtml(hasTitle ? title2 : "");
        } else {
            title = null;
        }
        if ((dirtyFlags & 12) != 0) {
            boolean hasSubtitle = subtitle2 != null;
            if (hasSubtitle) {
                dirtyFlags |= 32;
            } else {
                dirtyFlags |= 16;
            }
            // The subtitle follows the same null-to-empty rule as the title.
            subtitle = Html.fromHtml(hasSubtitle ? subtitle2 : "");
        } else {
            subtitle = null;
        }
        if ((dirtyFlags & 10) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, title);
        }
        if ((dirtyFlags & 12) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, subtitle);
        }
        // Mask 9 is the icon bit 1 plus bit 8. A null icon is passed to the adapter as is.
        if ((dirtyFlags & 9) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView3, icon);
        }
    }
}
