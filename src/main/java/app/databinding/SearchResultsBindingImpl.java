/*
 * Binds a search results sheet: the title string becomes mboundView2's text and the subtitle
 * becomes the search view's hint, while a full invalidation also sets the search view's text size.
 * setTitle and setSubtitle, also reached through setVariable ids 65 and 104, store the value, set
 * bit 0x2 or 0x1, notify observers and request a rebind; invalidateAll sets 0x4.
 */
package app.databinding;

import androidx.annotation.Nullable;

import br.com.jalravo.bhz.R;

public final class SearchResultsBindingImpl extends SearchListBinding {

    public static final android.util.SparseIntArray viewIds;
    /**
     * Starts with all bits set; the constructor's invalidateAll narrows this to 0x4.
     */
    public long dirtyFlags = -1L;

    public final android.widget.TextView mboundView2;

    public SearchResultsBindingImpl(final android.view.View root, final androidx.databinding.DataBindingComponent bindingComponent) {
        // mapBindings fills 11 slots, and the views listed in viewIds go to slots 3 to 10.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 11, null, viewIds));
    }

    private SearchResultsBindingImpl(final android.view.View root, final androidx.databinding.DataBindingComponent bindingComponent, final Object[] bindings) {

        super(bindingComponent, root, (android.view.View) bindings[4], (android.widget.RelativeLayout) bindings[3], (android.widget.RelativeLayout) bindings[6], (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0], (android.widget.LinearLayout) bindings[5], (android.widget.LinearLayout) bindings[9], (br.com.dormerix.zonaazul.view.IndeterminateProgressBar) bindings[7], (androidx.recyclerview.widget.RecyclerView) bindings[8], (br.com.dormerix.zonaazul.view.SearchTextView) bindings[1]);
        final android.widget.TextView label = (android.widget.TextView) bindings[10];
        this.coordinator.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.searchView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setTitle(@Nullable final java.lang.String title) {
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    public final void setSubtitle(@Nullable final java.lang.String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the flags under the lock; a setter called during this pass sets its
        // bit again for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String subtitle = this.subtitle;
        String title = this.title;
        long dirtyFlagsOrSubtitle = (dirtyFlags & 0x5L);
        // Mask 0x6 means the title changed or a full pass is running; a null title is passed to
        // the text adapter as it is.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, title);
        }
        // Mask 0x5 means the subtitle changed or a full pass is running; the subtitle is used as a
        // hint, not as displayed text.
        if (dirtyFlagsOrSubtitle != 0) {
            this.searchView.setHint(subtitle);
        }
        // Only a full invalidation sets 0x4, so the 25.0F text size is applied on full passes and
        // not on each title or subtitle change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.searchView.setTextSize(25.0F);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // Unrecognized ids return false; a non-String value for id 104 or 65 throws
        // ClassCastException.
        boolean variableSet = true;
        if (104 == variableId) {

            setSubtitle((java.lang.String) variable);
        }
        else if (65 == variableId) {

            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    static {
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.bottomSheetBehavior, 3);
        viewIds.put(R.id.block, 4);
        viewIds.put(R.id.dialog, 5);
        viewIds.put(R.id.close_button, 6);
        viewIds.put(R.id.progress_bar, 7);
        viewIds.put(R.id.recycler, 8);
        viewIds.put(R.id.no_results, 9);
        viewIds.put(R.id.not_found_description_label, 10);
    }
}
