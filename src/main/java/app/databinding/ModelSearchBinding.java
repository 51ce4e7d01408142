/*
 * Binds a model-search screen whose only bound values are fixed: executeBindings gives the search
 * field a hint and a text size of 25 when dirty bit 1 is set. Only invalidateAll sets that bit and
 * asks for a rebind, so the hint appears only after it has been called; the constructor here does
 * not call it. No variable is stored and no observed field is tracked.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.view.IndeterminateProgressBar;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.SearchTextView;
import br.com.jalravo.bhz.R;

public final class ModelSearchBinding extends ModelSearchBindingBase {

    /**
     * Maps each layout view id to its slot index for binding lookup.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Pending-change bits, read and cleared under the instance lock; bit 1 means the fixed
     * search-field values still need applying.
     */
    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler, 4);
        sViewsWithIds.put(R.id.progress_bar, 3);
        sViewsWithIds.put(R.id.close_button, 2);
        sViewsWithIds.put(R.id.no_results, 5);
        sViewsWithIds.put(R.id.not_found_description_label, 6);
        sViewsWithIds.put(R.id.register_model, 7);
        sViewsWithIds.put(R.id.loading_view, 8);
    }

    public ModelSearchBinding(DataBindingComponent bindingComponent, View root,
                              RelativeLayout closeButton, RelativeLayout container,
                              LoadingView loadingView, LinearLayout noResults,
                              TextView notFoundDescriptionLabel,
                              IndeterminateProgressBar progressBar,
                              RecyclerView recycler, AppCompatButton registerModel,
                              SearchTextView searchText) {
        super(bindingComponent, root, closeButton, container, loadingView, noResults, notFoundDescriptionLabel, progressBar, recycler, registerModel, searchText);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reading and clearing happen together under the lock, so a bit that another thread sets
        // during the apply below survives for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((dirtyFlags & 1L) != 0L) {

                this.searchText.setHint("Digite o modelo...");
                this.searchText.setTextSize(25.0F);
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reports any variable id as handled but stores nothing; executeBindings reads no variables.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
