/*
 * Base binding for the search results bottom sheet. It holds the sheet's blocking view, behaviour
 * container, close button, coordinator, dialog, empty-state layout, progress bar, result list and
 * search field, plus title and subtitle strings. Subclasses implement the two setters and decide
 * how the strings reach the views. The getters read the shared fields, which start null.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.view.IndeterminateProgressBar;
import br.com.dormerix.zonaazul.view.SearchTextView;

/**
 * Holds the views of the search results sheet (search field, progress bar, result list and empty
 * state) and its variables, title and subtitle; SearchResultsBindingImpl maps the views and renders
 * the variables.
 */
public abstract class SearchListBinding extends ViewDataBinding {
    public final View block;
    public final RelativeLayout bottomSheetBehavior;
    public final RelativeLayout closeButton;
    public final CoordinatorLayout coordinator;
    public final LinearLayout dialog;
    public final LinearLayout noResults;
    public final IndeterminateProgressBar progressBar;
    public final RecyclerView recycler;
    public final SearchTextView searchView;

    @Bindable
    protected String title;

    @Bindable
    protected String subtitle;

    protected SearchListBinding(DataBindingComponent bindingComponent, View root,
            View block, RelativeLayout bottomSheetBehavior, RelativeLayout closeButton,
            CoordinatorLayout coordinator, LinearLayout dialog, LinearLayout noResults,
            IndeterminateProgressBar progressBar, RecyclerView recycler,
            SearchTextView searchView) {
        // Passes zero local observable fields, so no observable object is tracked by this base.
        super(bindingComponent, root, 0);
        this.block = block;
        this.bottomSheetBehavior = bottomSheetBehavior;
        this.closeButton = closeButton;
        this.coordinator = coordinator;
        this.dialog = dialog;
        this.noResults = noResults;
        this.progressBar = progressBar;
        this.recycler = recycler;
        this.searchView = searchView;
    }

    /**
     * Abstract, so how and whether the title is shown depends on the subclass.
     */
    public abstract void setTitle(String title);

    public String getTitle() {
        return title;
    }

    public abstract void setSubtitle(String subtitle);

    public String getSubtitle() {
        return subtitle;
    }
}
