/*
 * Binds a list layout that has a logo, a title text, a dialog block and a recycler, using two
 * variables: a query string and a loading flag. Each setter sets its own dirty bit and requests a
 * rebind. executeBindings copies and clears the flags, then derives two visibilities. The title
 * shows the query and is visible only when the query is non-null, and the logo is visible only
 * while loading. Separate masks keep the two views apart, so a query change does not touch the
 * logo and a loading change does not touch the title.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import br.com.jalravo.bhz.R;

public final class BackButtonBinding extends LogoListBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.block, 3);
        sViewsWithIds.put(R.id.dialog, 4);
        sViewsWithIds.put(R.id.combo_title, 5);
        sViewsWithIds.put(R.id.recycler, 6);
    }
    public final TextView titleView;

    public BackButtonBinding(View root, DataBindingComponent bindingComponent) {
        // The count of 7 covers the root, the logo, the title and the four ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private BackButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1], (View) bindings[3], (LinearLayout) bindings[4], (RecyclerView) bindings[6], (RelativeLayout) bindings[0]);
        // The logo gets a fixed tag here, unlike the other bound views, whose tags are cleared to
        // null.
        this.logo.setTag("back_button_bottom");
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.emptyState.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 2 belongs to both the query mask 0x5 and the loading mask 0x6, so a full
                // rebind refreshes the title and the logo together.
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
            if (218 == variableId) {
                setQuery((String) variable);
            }
            else if (31 == variableId) {
                setLoading((Boolean) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public final void setQuery(String Query) {
        this.mQuery = Query;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(218);
        super.requestRebind();
    }

    @Override
    public final void setLoading(boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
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
        String query = this.mQuery;
        boolean loading = this.mLoading;
        // Bit 0 (query) together with bit 2 (full rebind).
        long queryDirty = dirtyFlags & 0x5L;
        int hiddenVisibility = View.GONE;
        int logoVisibility = View.VISIBLE;
        int titleViewVisibility;

        if (queryDirty != 0) {
            boolean queryNotNull = query != null;
            if (queryDirty != 0) {
                dirtyFlags |= queryNotNull ? 0x10L : 0x8L;
            }
            // For example, query "abc" gives VISIBLE with text "abc", and a null query gives GONE.
            titleViewVisibility = queryNotNull ? View.VISIBLE : View.GONE;
        } else {
            // This default is never applied, because the title block at the end checks the same
            // 0x5 mask and is skipped whenever this branch runs.
            titleViewVisibility = View.VISIBLE;
        }
        // Bit 1 (loading) together with bit 2 (full rebind).
        long loadingDirty = dirtyFlags & 0x6L;
        if (loadingDirty != 0) {
            if (loadingDirty != 0) {
                dirtyFlags |= loading ? 0x40L : 0x20L;
            }
            // loading true gives VISIBLE, and false gives GONE through hiddenVisibility. When this
            // block is skipped, the logo is not updated at all.
            logoVisibility = loading ? View.VISIBLE : hiddenVisibility;
        }

        if ((dirtyFlags & 0x6L) != 0) {
            this.logo.setVisibility(logoVisibility);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, query);
            this.titleView.setVisibility(titleViewVisibility);
        }
    }
    // bit 0: query changed, bit 1: loading changed, bit 2: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
