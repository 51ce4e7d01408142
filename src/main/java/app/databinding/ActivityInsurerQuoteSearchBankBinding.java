package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.SearchTextView;

/**
 * Binds activity_insurer_quote_search_bank: the bank search field (its hint is the query), the
 * close area, the result list, the "no results" view and the loading view.
 */
public class ActivityInsurerQuoteSearchBankBinding extends ViewDataBinding {

    /** This layout tags every bound view, so no view is looked up by id. */
    public static final SparseIntArray sViewsWithIds = null;

    public final RelativeLayout closeButton;
    public final LoadingView loadingView;
    public final LinearLayout emptyView;
    public final RecyclerView resultsList;
    public final SearchTextView searchView;
    /** The same view as searchView, under the name the binder mapper uses. */
    public final SearchTextView searchTextView;

    @Nullable
    public String mQuery;

    // Dirty flags: 0x1 query, 0x2 full rebind
    public long mDirtyFlags = -1L;

    public ActivityInsurerQuoteSearchBankBinding(DataBindingComponent bindingComponent, View root,
            RelativeLayout closeButton, LoadingView loadingView, LinearLayout emptyView,
            RecyclerView resultsList, SearchTextView searchView) {
        super((Object) bindingComponent, root, 0);
        this.closeButton = closeButton;
        this.loadingView = loadingView;
        this.emptyView = emptyView;
        this.resultsList = resultsList;
        this.searchView = searchView;
        this.searchTextView = searchView;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (235 == variableId) {
            setQuery((String) variable);
            return true;
        }
        return false;
    }

    public void setQuery(@Nullable String query) {
        this.mQuery = query;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(235);
        super.requestRebind();
    }

    @Nullable
    public String getQuery() {
        return mQuery;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 0x3L) != 0L) {
            this.searchView.setHint(mQuery);
        }
    }
}
