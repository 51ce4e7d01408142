/*
 * Binds a search screen's single String variable, query, to the hint of a SearchTextView, and on a
 * full rebind sets the field's text size and icon. setQuery marks a dirty bit under the lock and
 * requests a rebind. executeBindings snapshots and clears the bits and writes only what they
 * cover.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.SearchTextView;
import br.com.jalravo.bhz.R;

public final class SearchBinding extends SearchBindingBase  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_button, 2);
        sViewsWithIds.put(R.id.recycler, 3);
        sViewsWithIds.put(R.id.no_results, 4);
        sViewsWithIds.put(R.id.loading_view, 5);
    }
    // Dirty flags: 0x1 query, 0x2 full rebind
    public long mDirtyFlags;

    /**
     * Views arrive already located and are passed straight to the base. The flags start at 0 and
     * invalidateAll is not called here, so nothing is pending, and the text size and icon are not
     * applied, until a setter or invalidateAll runs.
     */
    public SearchBinding(DataBindingComponent bindingComponent, View root, RelativeLayout rootLayout,
            LoadingView loadingView, LinearLayout noResults, RecyclerView recycler, SearchTextView searchView) {
        super(bindingComponent, root, rootLayout, loadingView, noResults, recycler, searchView);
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 235 is handled; any other id returns false.
        if (235 == variableId) {
            setQuery((String) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setQuery(@Nullable String Query) {
        this.mQuery = Query;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(235);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String query = mQuery;

        // Mask 0x3 covers a query change or a full rebind, so the hint follows query while the
        // text size and icon below are set only on a full rebind.
        if ((dirtyFlags & 0x3L) != 0) {
            this.searchView.setHint(query);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.searchView.setTextSize(25.0F);
            // The field's icon is the back arrow the screen wires to its back handling.
            this.searchView.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(this.searchView.getContext(), R.drawable.back_button));
        }
    }
}
