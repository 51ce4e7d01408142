/*
 * Abstract binding base for a pull-to-refresh list screen. It only stores the app bar, list,
 * loading view and refresh layout passed in, with no bound variables and no observed fields (local
 * field count 0).
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;

public abstract class RefreshListBinding extends ViewDataBinding {

    public final CustomAppBarHelp appBar;
    public final RecyclerView recycler;
    public final LoadingView loadingView;
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Unlike the sibling bindings, this constructor takes the root view before the binding
     * component.
     */
    public RefreshListBinding(View root, DataBindingComponent bindingComponent, RecyclerView recycler, SwipeRefreshLayout refreshLayout, LoadingView loadingView, CustomAppBarHelp appBar) {
        super((Object) bindingComponent, root, 0);
        this.appBar = appBar;
        this.recycler = recycler;
        this.loadingView = loadingView;
        this.refreshLayout = refreshLayout;
    }
}
