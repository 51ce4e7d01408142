/*
 * Abstract binding for a layout with a custom app bar, a loading view and a recycler list. A
 * concrete subclass supplies the located views and implements setTitle for the title variable.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;

public abstract class AppBarListBinding extends ViewDataBinding {
    @NonNull
    public final CustomAppBarHelp appBar;
    @NonNull
    public final LoadingView loadingView;
    @NonNull
    public final RecyclerView recycler;

    public String mTitle;

    /**
     * The 0 passed to ViewDataBinding is the count of observable local fields, so this binding
     * watches no data objects.
     */
    public AppBarListBinding(DataBindingComponent _bindingComponent, View _root, CustomAppBarHelp appBar, LoadingView loadingView, RecyclerView recycler) {
        super((Object) _bindingComponent, _root, 0);
        this.appBar = appBar;
        this.loadingView = loadingView;
        this.recycler = recycler;
    }

    public abstract void setTitle(@Nullable String title);
}
