/*
 * Holds the views of a pull-to-refresh list screen as final fields, with no bound variables: an
 * app bar, a loading view, a swipe refresh layout and a recycler view.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;

public abstract class SwipeRefreshListBinding extends ViewDataBinding {

    public final CustomAppBarHelp appBar;
    public final LoadingView loadingView;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;

    /**
     * The parameters come in a different order from the fields. View comes first, then
     * bindingController, then the four views from the recycler view back to the app bar.
     */
    public SwipeRefreshListBinding(View view, DataBindingComponent bindingController, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, LoadingView loadingView, CustomAppBarHelp appBar) {
        super((Object) bindingController, view, 0);
        this.appBar = appBar;
        this.loadingView = loadingView;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
    }
    
}
