/*
 * Binds the brand search screen, whose only bound work is a one-time setup of the search input's
 * hint and text size. A single dirty bit triggers that setup: invalidateAll sets it, and
 * executeBindings consumes it under the instance lock. There are no stored variables and no
 * observed fields, so nothing else marks this binding dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.view.IndeterminateProgressBar;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.SearchTextView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;

public final class BrandSearchBinding extends BrandSearchBindingBase {
    public static final SparseIntArray viewIds;

    /**
     * The only value stored here besides 0 is 1, written by invalidateAll.
     */
    public long dirtyFlags;

    static {
        // View ids paired with slot indices 2 to 8.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.app_bar_include, 2);
        viewIds.put(R.id.progress_bar, 3);
        viewIds.put(R.id.recycler, 4);
        viewIds.put(R.id.no_results, 5);
        viewIds.put(R.id.not_found_description_label, 6);
        viewIds.put(R.id.not_found_action_label, 7);
        viewIds.put(R.id.loading_view, 8);
    }

    public BrandSearchBinding(DataBindingComponent bindingComponent, View root, CustomAppBarHelp appBar, LinearLayout noResultsLayout, IndeterminateProgressBar progressBar, LoadingView loadingView, RecyclerView recycler, SearchTextView searchView) {
        super(bindingComponent, root, appBar, noResultsLayout, progressBar, loadingView, recycler, searchView);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns true for every id without storing anything, so callers are told that any variable
     * was accepted.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags_0 = 0;
        // The flags are read and cleared together under the lock, so an invalidateAll that arrives
        // mid-pass is kept for the next pass.
        synchronized(this) {
            dirtyFlags_0 = dirtyFlags;
            dirtyFlags = 0;
        }
        if ((dirtyFlags_0 & 0x1L) != 0) {
            // Unlike ActivityInsurerQuoteSearchVehicleModelBindingImpl, the hint is a fixed string and the text size is 25 instead of
            // 18.
            this.searchInput.setHint("Digite uma montadora...");
            this.searchInput.setTextSize(((float) (25)));
        }
    }

}
