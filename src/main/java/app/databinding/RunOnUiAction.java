/*
 * Base binding for a screen with a help app bar, a loading view and a list, plus a title string. A
 * subclass implements setTitle and decides how the title is stored and shown, while getTitle reads
 * the shared field.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;

/**
 * Holds the views of a titled list screen and its one variable, title; ActivityInsurerQuoteVehicleYearBindingImpl maps
 * the views and renders the variable.
 */
public abstract class RunOnUiAction extends ViewDataBinding {
    public final CustomAppBarHelp appBarInclude;
    public final LoadingView loadingView;
    public final RecyclerView recycler;

    @Bindable
    protected String mTitle;

    protected RunOnUiAction(DataBindingComponent bindingComponent, View root,
            CustomAppBarHelp appBarInclude, LoadingView loadingView, RecyclerView recycler) {
        // Passes zero local observable fields, so no observable object is watched by this binding.
        super(bindingComponent, root, 0);
        this.appBarInclude = appBarInclude;
        this.loadingView = loadingView;
        this.recycler = recycler;
    }

    public abstract void setTitle(String title);

    public String getTitle() {
        return mTitle;
    }
}
