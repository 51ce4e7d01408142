/*
 * Binds a dialog layout's title and subtitle strings, rendering each as HTML into its own text
 * view. setTitle sets dirty bit 2 and setSubtitle sets bit 4, each then requesting a rebind;
 * invalidateAll sets bit 8 to refresh both. executeBindings converts only the strings whose bits
 * are set and turns a null string into empty text. The block, bottom sheet, dialog container,
 * close icon and yes/no buttons are mapped by id and passed to the base class.
 */
package app.databinding;

import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.jalravo.bhz.R;

public final class SpannedTextBinding extends SpannedTextBindingBase {
    /**
     * Maps layout ids to array slots 3 to 9. Slots 0 to 2 hold the root and the title and subtitle
     * views.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final TextView titleView;
    public final TextView subtitleView;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.dialog, 5);
        sViewsWithIds.put(R.id.bottomSheetBehavior, 4);
        sViewsWithIds.put(R.id.block, 3);
        sViewsWithIds.put(R.id.no_button, 6);
        sViewsWithIds.put(R.id.yes_button, 7);
        sViewsWithIds.put(R.id.close, 8);
        sViewsWithIds.put(R.id.icon_view, 9);
    }

    public SpannedTextBinding(View root, DataBindingComponent bindingComponent) {
        // The array has ten slots: the root at 0, the two text views at 1 and 2, and the seven
        // id-mapped views at 3 to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private SpannedTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (View) bindings[3], (RelativeLayout) bindings[4], (ImageView) bindings[8], (LinearLayout) bindings[5], (AppCompatButton) bindings[6], (AppCompatButton) bindings[7]);
        // invalidateAll below replaces the -1 with 8, so the first pass renders both views even
        // when neither string is set.
        this.mDirtyFlags = -1;
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[2];
        this.subtitleView.setTag(null);
        this.iconView = (ImageView) bindings[9];
        setRootTag(root);
        invalidateAll();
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
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (251 == variableId) {
            String text = (String) variable;
            return true;
        } else if (235 == variableId) {
            setTitle((String) variable);
            return true;
        } else if (53 != variableId) {
            return false;
        } else {
            setSubtitle((String) variable);
            return true;
        }
    }

    @Override
    public final void setTitle(String title) {
        // The string is stored before bit 2 is raised, so the pass triggered by that bit reads the
        // new title.
        this.title = title;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(235);
        super.requestRebind();
    }

    @Override
    public final void setSubtitle(String subtitle) {
        // Same order as setTitle, but for bit 4.
        this.subtitle = subtitle;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setter called during this pass
            // keeps its bit for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String titleString = this.title;
        String subtitleString = this.subtitle;
        // Mask 10 matches bit 2 (setTitle) or bit 8 (invalidateAll); mask 12 below matches bit 4
        // (setSubtitle) or bit 8.
        long titleDirtyFlags = dirtyFlags & 10;
        boolean titleNotNull;
        boolean subtitleNotNull = false;
        if (titleDirtyFlags != 0) {
            titleNotNull = titleString != null;
            if (titleDirtyFlags != 0) {
                if (titleNotNull) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
        } else {
            titleNotNull = false;
        }
        long subtitleDirtyFlags = dirtyFlags & 12;
        if (subtitleDirtyFlags != 0) {
            subtitleNotNull = subtitleString != null;
            if (subtitleDirtyFlags != 0) {
                if (subtitleNotNull) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
        }
        long subtitleTextDirtyFlags = dirtyFlags & 12;
        Spanned titleText = null;
        // A null string becomes "" before Html.fromHtml, so the view gets an empty Spanned. For
        // example, the subtitle "<b>Now</b> open" renders "Now" in bold followed by plain " open".
        Spanned subtitleText = subtitleTextDirtyFlags != 0 ? Html.fromHtml(subtitleNotNull ? subtitleString : "") : null;
        long titleTextDirtyFlags = dirtyFlags & 10;
        if (titleTextDirtyFlags != 0) {
            titleText = Html.fromHtml(titleNotNull ? titleString : "");
        }
        // A view is written only when its own mask matched, so calling setTitle alone leaves the
        // subtitle view's text as it was.
        if (titleTextDirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.titleView, titleText);
        }
        if (subtitleTextDirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitleText);
        }
    }
}
