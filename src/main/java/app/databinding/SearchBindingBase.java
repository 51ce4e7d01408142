/*
 * Base binding for a search screen. It keeps the root, loading view, no-results layout, result
 * list and search field, plus a query string. A subclass implements setQuery and decides how the
 * query reaches the views, while getQuery returns the stored field.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.SearchTextView;

/**
 * Holds the views of a search screen and its one variable, query; SearchBinding maps the views
 * and renders the variable.
 */
public abstract class SearchBindingBase extends ViewDataBinding {
    public final RelativeLayout rootLayout;
    public final LoadingView loadingView;
    public final LinearLayout noResults;
    public final RecyclerView recycler;
    public final SearchTextView searchView;

    @Bindable
    protected String mQuery;

    protected SearchBindingBase(DataBindingComponent bindingComponent, View root,
            RelativeLayout rootLayout, LoadingView loadingView, LinearLayout noResults,
            RecyclerView recycler, SearchTextView searchView) {
        // Passes zero local observable fields, so nothing bound here is watched for changes.
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.loadingView = loadingView;
        this.noResults = noResults;
        this.recycler = recycler;
        this.searchView = searchView;
    }

    /**
     * Abstract, so whether the query is shown depends on the subclass.
     */
    public abstract void setQuery(String query);

    public String getQuery() {
        return mQuery;
    }
}
