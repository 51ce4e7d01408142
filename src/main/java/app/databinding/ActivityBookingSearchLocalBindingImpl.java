/*
 * Shows the search text variable as the hint of the search view, and on a full invalidation also
 * sets that view's text size to 25. setSearchText and invalidateAll mark bits in dirtyFlags and
 * ask for a rebind. executeBindings later takes and clears the bits under the same lock and
 * updates only what they cover.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.view.IndeterminateProgressBar;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.SearchTextView;
import br.com.jalravo.bhz.R;

public final class ActivityBookingSearchLocalBindingImpl extends CitySearchBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_button, 2);
        sViewsWithIds.put(R.id.progress_bar, 3);
        sViewsWithIds.put(R.id.recycler, 4);
        sViewsWithIds.put(R.id.no_results, 5);
        sViewsWithIds.put(R.id.loading_view, 6);
    }
    /**
     * Bit 0x1 marks a new search text and bit 0x2 a full invalidation. The field starts at zero,
     * so nothing is drawn before one of them is set.
     */
    public long dirtyFlags;

    public ActivityBookingSearchLocalBindingImpl(DataBindingComponent bindingComponent, View view, RelativeLayout closeButton,
            RelativeLayout container, LoadingView loadingView, LinearLayout noResults,
            IndeterminateProgressBar progressBar, RecyclerView recycler, SearchTextView searchView) {
        super(bindingComponent, view, closeButton, container, loadingView, noResults, progressBar, recycler,
                searchView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 235 is the search text's variable id, the same id passed to notifyPropertyChanged; any
        // other id returns false as not handled.
        if (235 == variableId) {
            setSearchText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setSearchText(String Text) {
        this.mSearchText = Text;
        synchronized(this) {
            dirtyFlags |= 0x1L;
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
        long dirtyFlags = 0;
        // Copying and clearing in one locked step means a setter that runs during this pass sets
        // its bit again and gets a later pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String searchText = this.mSearchText;

        // Example: after setSearchText only 0x1 is set, so the hint is rewritten, while 0x1 & 0x2
        // is zero and the text size is left alone. After invalidateAll, 0x2 passes both tests.
        if ((dirtyFlags & 0x3L) != 0) {
            this.searchView.setHint(searchText);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.searchView.setTextSize(25f);
        }
    }
}
