package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;

/**
 * Holds the views of a list screen with an app bar; ActivityVehicleModelVersionBindingImpl maps them. The layout
 * declares no variables.
 */
public abstract class RecyclerScreenBindingBase extends ViewDataBinding {
    public final CustomAppBarHelp appBarInclude;
    public final LoadingView loadingView;
    public final RecyclerView recycler;

    protected RecyclerScreenBindingBase(DataBindingComponent bindingComponent, View root,
            CustomAppBarHelp appBarInclude, LoadingView loadingView, RecyclerView recycler) {
        super(bindingComponent, root, 0);
        this.appBarInclude = appBarInclude;
        this.loadingView = loadingView;
        this.recycler = recycler;
    }
}
