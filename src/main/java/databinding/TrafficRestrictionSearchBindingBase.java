/*
 * Holds the search screen's views in public final fields for a concrete subclass to fill. The
 * subclass locates the views and passes them in. This constructor only forwards the binding
 * component and root to ViewDataBinding and stores each view; it has no variables or rebind logic
 * of its own.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.view.IndeterminateProgressBar;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.SearchTextView;

/**
 * Views of the activity_traffic_restriction_search layout (TrafficRestrictionSearchActivity): the
 * header with back button and address input, the search progress bar, the results panel with its
 * list and empty state, the map placeholder and the loading overlay.
 */
public abstract class TrafficRestrictionSearchBindingBase extends ViewDataBinding {
    public final RelativeLayout rootLayout;
    public final RelativeLayout header;
    public final ImageView backButton;
    public final SearchTextView searchInput;
    public final IndeterminateProgressBar searchBar;
    public final RelativeLayout resultsPanel;
    public final RecyclerView resultsList;
    public final LoadingView emptyState;
    public final View mapPlaceholder;
    public final LoadingView loadingView;

    protected TrafficRestrictionSearchBindingBase(DataBindingComponent bindingComponent, View root,
            RelativeLayout rootLayout, RelativeLayout header, ImageView backButton,
            SearchTextView searchInput, IndeterminateProgressBar searchBar,
            RelativeLayout resultsPanel, RecyclerView resultsList, LoadingView emptyState,
            View mapPlaceholder, LoadingView loadingView) {
        // Passes 0 as the local field count, so ViewDataBinding tracks no observable fields for
        // this binding.
        super((Object) bindingComponent, root, 0);
        // Views are stored as given with no null check, so a null argument stays null in its
        // field.
        this.rootLayout = rootLayout;
        this.header = header;
        this.backButton = backButton;
        this.searchInput = searchInput;
        this.searchBar = searchBar;
        this.resultsPanel = resultsPanel;
        this.resultsList = resultsList;
        this.emptyState = emptyState;
        this.mapPlaceholder = mapPlaceholder;
        this.loadingView = loadingView;
    }
}
