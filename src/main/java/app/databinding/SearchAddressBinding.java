package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import br.com.dormerix.zonaazul.view.IndeterminateProgressBar;
import br.com.dormerix.zonaazul.view.SearchTextView;

/**
 * Binds activity_search_address: the search field (slot 1), the app bar padded under the status
 * bar (slot 2), its toolbar (slot 3), the progress bar (slot 4) and the result list (slot 5). Views
 * are found by tag, so no view ids are mapped. The title variable is the hint of the search field.
 */
public final class SearchAddressBinding extends SearchToolbarBinding {

    public static final SparseIntArray viewsWithIds = null;

    public long dirtyFlags = -1L;

    public SearchAddressBinding(DataBindingComponent bindingComponent, View root, AppBarLayout appBar,
            IndeterminateProgressBar progressBar, RecyclerView recycler, SearchTextView searchView,
            MaterialToolbar toolbar) {
        super(bindingComponent, root, appBar, progressBar, recycler, searchView, toolbar);
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        if ((flags & 1L) != 0) {
            searchView.setHint(title);
        }
    }
}
