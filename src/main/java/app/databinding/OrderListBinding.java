/*
 * Declares the binding contract for an order list screen with an app bar, a content area, a
 * RecyclerView, a loading view, an optional included footer panel and a submit button. Variable
 * values live in public fields. The setters for loading, order and rating are abstract, so an
 * implementing class must store them and schedule rebinds.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.model.Order;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;

public abstract class OrderListBinding extends ViewDataBinding {
    @NonNull
    public final CustomAppBarHelp appBar;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final LoadingView loadingView;
    /**
     * Marked nullable, so callers must null-check it before reaching into the included binding.
     */
    @Nullable
    public final FooterCityBinding actionPanel;
    @NonNull
    public final AppCompatButton submitButton;
    public String mFilterText;
    public Float mRating;
    public Order mOrder;
    public Boolean mLoading;

    public OrderListBinding(DataBindingComponent bindingComponent, View root,
            CustomAppBarHelp appBar, LinearLayout contentLayout,
            RecyclerView recycler, LoadingView loadingView,
            FooterCityBinding actionPanel, AppCompatButton submitButton) {
        // One observable local field slot is reserved for this layout's bindings.
        super((Object) bindingComponent, root, 1);
        this.appBar = appBar;
        this.contentLayout = contentLayout;
        this.recycler = recycler;
        this.loadingView = loadingView;
        this.actionPanel = actionPanel;
        this.submitButton = submitButton;
    }

    public abstract void setLoading(@Nullable Boolean Loading);

    public abstract void setOrder(@Nullable Order Order);

    public abstract void setRating(@Nullable Float Rating);

}
