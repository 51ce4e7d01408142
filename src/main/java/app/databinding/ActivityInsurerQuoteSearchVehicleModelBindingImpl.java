/*
 * Binds the vehicle-model search screen. A hint string goes through setVariable or setHint into
 * the inherited hint field, marks bit 1 and requests a rebind. executeBindings then copies the
 * flags, clears them and pushes the hint to the search view. Bit 2, set only by invalidateAll,
 * also reapplies a fixed text size of 18. The flag word is read and cleared under the instance
 * lock, so a setter on another thread cannot lose a bit between the copy and the reset.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.view.IndeterminateProgressBar;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.SearchTextView;
import br.com.jalravo.bhz.R;

public final class ActivityInsurerQuoteSearchVehicleModelBindingImpl extends NovaReservaClickLambda {

    /**
     * Maps each layout view id to its slot in the bindings array, slots 2 to 7.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    /**
     * Bit 1 means the hint changed and bit 2 a full rebind; it stays zero until invalidateAll or
     * setHint runs.
     */
    public long dirtyFlags;

    static {
        viewIds.put(R.id.close_button, 2);
        viewIds.put(com.adyen.threeds2.R.id.title, 3);
        viewIds.put(R.id.progress_bar, 4);
        viewIds.put(R.id.recycler, 5);
        viewIds.put(R.id.no_results, 6);
        viewIds.put(R.id.loading_view, 7);
    }


    public ActivityInsurerQuoteSearchVehicleModelBindingImpl(DataBindingComponent bindingComponent, View root, ImageView closeButton, RelativeLayout container, LoadingView loadingView, LinearLayout noResultsLayout, IndeterminateProgressBar progressBar, RecyclerView recycler, SearchTextView searchView, TextView title) {
        super(bindingComponent, root, closeButton, container, loadingView, noResultsLayout, progressBar, recycler, searchView, title);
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
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (102 == variableId) {
            setHint((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHint(String Hint) {
        this.hint = Hint;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags_0 = 0;
        synchronized (this) {
            dirtyFlags_0 = dirtyFlags;
            dirtyFlags = 0;
        }
        String Hint = this.hint;
        // Mask 3 covers both bits. After setHint alone the flags are 1, so the hint is set, but
        // the text size below is skipped because 1 & 2 is zero.
        if (((dirtyFlags_0 & 3) != 0)) {
            this.searchView.setHint(Hint);
        }
        if ((dirtyFlags_0 & 2) != 0) {
            this.searchView.setTextSize(((float) (18)));
        }
    }
}
