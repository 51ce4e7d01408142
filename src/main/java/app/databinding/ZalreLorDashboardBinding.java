/*
 * Declares the views and the bound item for a dashboard screen's data binding. The constructor
 * stores the app bar, scroll view, loading view, content, empty and error layouts and action
 * button, which a concrete subclass resolves from the inflated layout. The item field holds the
 * bound model, and setItem is left for the subclass to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.ZalreLorDashboardItem;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;

public abstract class ZalreLorDashboardBinding extends ViewDataBinding {
    public ZalreLorDashboardItem item;
    public final CustomAppBarHelp appBar;
    public final NestedScrollView scrollView;
    public final LoadingView loadingView;
    public final RelativeLayout contentLayout;
    public final RelativeLayout emptyLayout;
    public final RelativeLayout errorLayout;
    public final AppCompatButton actionButton;

    public ZalreLorDashboardBinding(DataBindingComponent bindingComponent, View root, CustomAppBarHelp appBar, NestedScrollView scrollView, LoadingView loadingView, RelativeLayout contentLayout, RelativeLayout emptyLayout, RelativeLayout errorLayout, AppCompatButton actionButton) {
        // Passes 0 local fields, so this binding registers no observable fields for change
        // tracking.
        super((Object) bindingComponent, root, 0);
        this.appBar = appBar;
        this.scrollView = scrollView;
        this.loadingView = loadingView;
        this.contentLayout = contentLayout;
        this.emptyLayout = emptyLayout;
        this.errorLayout = errorLayout;
        this.actionButton = actionButton;
    }

    /**
     * Abstract here, so the concrete binding decides how a new item reaches the views.
     */
    public abstract void setItem(ZalreLorDashboardItem item);
}
