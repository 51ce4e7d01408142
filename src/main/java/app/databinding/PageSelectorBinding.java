/*
 * Binds a paged layout's title to "current de total" text and shows the app bar's help button. Two
 * Integer setters store the current page and the page count, set a bit in mDirtyFlags and request
 * a rebind. executeBindings snapshots and clears the flags, rebuilds the title string when either
 * bit or the full-rebind bit is set, and writes it to titleText. Nothing is observed, so
 * onFieldChange never reports a change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.adapter.LockableViewPager;
import br.com.dormerix.zonaazul.model.PaymentMethod;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;

public final class PageSelectorBinding extends PagedLayoutBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Assigns fixed array slots 3 to 7 to the scroll_view, recycler, pager, submit and
        // loading_view ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 3);
        sViewsWithIds.put(R.id.recycler, 4);
        sViewsWithIds.put(R.id.pager, 5);
        sViewsWithIds.put(R.id.submit, 6);
        sViewsWithIds.put(R.id.loading_view, 7);
    }

    public PageSelectorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            CustomAppBarHelp appBar, LinearLayout contentLayout, LoadingView loadingView, LockableViewPager pager,
            RecyclerView recycler, LinearLayout rootLayout, TextView textView) {
        super(bindingComponent, root, appBar, contentLayout, loadingView, pager, recycler, rootLayout, textView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Setting 0x8 alone is enough: the title mask 0xe contains it, so a full rebind
                // also rebuilds the text.
                mDirtyFlags = 0x8L;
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // For id 162, a value that is not a PaymentMethod still fails the cast with
            // ClassCastException, while a matching value returns true; unknown ids return false.
            if (162 == variableId) {
                // accepted, but not bound in this layout
                PaymentMethod paymentMethod = (PaymentMethod) variable;
            }
            else if (211 == variableId) {
                setCurrentPage((java.lang.Integer) variable);
            }
            else if (239 == variableId) {
                setPageCount((java.lang.Integer) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public final void setCurrentPage(@Nullable java.lang.Integer CurrentPage) {
        // The value may be null. It is stored before bit 0x2 is raised under the lock, and
        // executeBindings reads it only after taking the flags.
        this.mCurrentPage = CurrentPage;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(211);
        super.requestRebind();
    }
    @Override
    public final void setPageCount(@Nullable java.lang.Integer PageCount) {
        this.mPageCount = PageCount;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(239);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to report.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared together, so a setter running during the pass sets its
        // bit again for the next rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer currentPage = mCurrentPage;
        java.lang.Integer pageCount = mPageCount;
        java.lang.String androidx_databinding_adapters_TextViewBindingAdapter_setText = null;
        java.lang.String titleText_TextValue = null;
        java.lang.String stringValueOfCurrentPage = null;

        // Example: currentPage 2 and pageCount 5 give "2 de 5"; nulls are printed as the word
        // null, so an unset count gives "2 de null".
        if ((dirtyFlags & 0xeL) != 0) {
                // read String.valueOf(currentPage)
                stringValueOfCurrentPage = java.lang.String.valueOf(currentPage);
                // read String.valueOf(currentPage) + " de "
                titleText_TextValue = stringValueOfCurrentPage + " de ";
                // read (String.valueOf(currentPage) + " de ") + (pageCount)
                androidx_databinding_adapters_TextViewBindingAdapter_setText = titleText_TextValue + pageCount;
        }
        // Runs only on a full rebind, since no variable affects the help button.
        if ((dirtyFlags & 0x8L) != 0) {
            this.appBar.showButton("HELP");
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, androidx_databinding_adapters_TextViewBindingAdapter_setText);
        }
    }
    // dirty flags: 0x2 currentPage, 0x4 pageCount, 0x8 full rebind
    public long mDirtyFlags;
}
