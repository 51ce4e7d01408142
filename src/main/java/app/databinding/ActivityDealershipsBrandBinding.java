/*
 * Gives the brand search input a fixed hint and a text size of 25 on each pass that follows a full
 * invalidation. It takes no variables, so its one dirty bit is set only by invalidateAll and
 * consumed by executeBindings, both under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.SearchTextView;
import br.com.jalravo.bhz.R;

public final class ActivityDealershipsBrandBinding extends BrandSearchBindingBase {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at zero and the constructor does not invalidate, so nothing is drawn until
     * invalidateAll has been called.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.close_button, 2);
        sViewsWithIds.put(R.id.recycler, 3);
        sViewsWithIds.put(R.id.no_results, 4);
        sViewsWithIds.put(R.id.loading_view, 5);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and clearing in one locked step keeps an invalidateAll that lands during this
        // pass for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }


        // Hint and size are always applied together, and only when bit 1 was set by invalidateAll.
        if ((dirtyFlags & 1L) != 0L) {
            this.searchInput.setTextSize(25.0F);
            this.searchInput.setHint("Digite uma marca...");
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        return true;
    }

    public ActivityDealershipsBrandBinding(DataBindingComponent bindingComponent, View root, RelativeLayout layout,
            LoadingView loadingView, LinearLayout noResults, RecyclerView recycler, SearchTextView searchText) {
        super(bindingComponent, root, layout, loadingView, noResults, recycler, searchText);
    }
}
