package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.view.IndeterminateProgressBar;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.SearchTextView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;

/**
 * Holds the views of the brand search screens: the search input, the result list and the empty
 * state. The automaker search (BrandSearchBinding) has an app bar and a progress bar; the dealer
 * brand search (ActivityDealershipsBrandBinding) has a root layout and a loading overlay instead. The layouts
 * declare no variables.
 */
public abstract class BrandSearchBindingBase extends ViewDataBinding {
    public final CustomAppBarHelp appBar;
    public final RelativeLayout layout;
    public final LinearLayout emptyView;
    public final IndeterminateProgressBar progressBar;
    public final LoadingView loadingView;
    public final RecyclerView recyclerView;
    public final SearchTextView searchInput;

    protected BrandSearchBindingBase(DataBindingComponent bindingComponent, View root,
            CustomAppBarHelp appBar, LinearLayout emptyView, IndeterminateProgressBar progressBar,
            RecyclerView recyclerView, SearchTextView searchInput) {
        this(bindingComponent, root, appBar, emptyView, progressBar, null, recyclerView, searchInput);
    }

    protected BrandSearchBindingBase(DataBindingComponent bindingComponent, View root,
            CustomAppBarHelp appBar, LinearLayout emptyView, IndeterminateProgressBar progressBar,
            LoadingView loadingView, RecyclerView recyclerView, SearchTextView searchInput) {
        super(bindingComponent, root, 0);
        this.appBar = appBar;
        this.layout = null;
        this.emptyView = emptyView;
        this.progressBar = progressBar;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.searchInput = searchInput;
    }

    protected BrandSearchBindingBase(DataBindingComponent bindingComponent, View root,
            RelativeLayout layout, LoadingView loadingView, LinearLayout emptyView,
            RecyclerView recyclerView, SearchTextView searchInput) {
        super(bindingComponent, root, 0);
        this.appBar = null;
        this.layout = layout;
        this.emptyView = emptyView;
        this.progressBar = null;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.searchInput = searchInput;
    }
}
