/*
 * Declares the abstract binding base for a vehicle list screen that can be refreshed by pulling
 * down. The constructor stores its app bar, list, loading view, bottom text and refresh layout in
 * public final fields. With no variables and zero observable fields, the base itself never changes
 * a view; callers drive the refresh layout, loading view and list through these fields.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;

/**
 * Holds the views of the pull-to-refresh vehicle list screen; ActivityUserBalanceBindingImpl maps them.
 * The layout declares no variables.
 */
public abstract class VehicleListBindingBase extends ViewDataBinding {
    public final CustomAppBarHelp appBar;
    public final RelativeLayout container;
    public final TextView bottomText;
    public final RelativeLayout bottomLayout;
    public final LoadingView loadingView;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView vehicleRecycler;

    /**
     * Arguments are assigned in order to the fields of the same name, so a subclass must pass the
     * views in this order; swapping two views of the same type still compiles but wires them to
     * the wrong fields.
     */
    protected VehicleListBindingBase(DataBindingComponent bindingComponent, View root,
            CustomAppBarHelp appBar, RelativeLayout container, TextView bottomText,
            RelativeLayout bottomLayout, LoadingView loadingView, SwipeRefreshLayout refreshLayout,
            RecyclerView vehicleRecycler) {
        super(bindingComponent, root, 0);
        this.appBar = appBar;
        this.container = container;
        this.bottomText = bottomText;
        this.bottomLayout = bottomLayout;
        this.loadingView = loadingView;
        this.refreshLayout = refreshLayout;
        this.vehicleRecycler = vehicleRecycler;
    }
}
