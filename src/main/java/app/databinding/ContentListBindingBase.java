/*
 * Declares the three views of a content list screen: an app bar with help, a loading view and a
 * recycler view. They are final references set once in the constructor, which passes zero observed
 * fields because nothing is bound.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;

/**
 * Holds the views of a content list screen; ContentListBinding maps them. The layout declares no
 * variables.
 */
public abstract class ContentListBindingBase extends ViewDataBinding {
    public final CustomAppBarHelp customAppBarHelp;
    public final LoadingView loadingView;
    public final RecyclerView recyclerView;

    protected ContentListBindingBase(DataBindingComponent bindingComponent, View root,
            CustomAppBarHelp customAppBarHelp, LoadingView loadingView, RecyclerView recyclerView) {
        super(bindingComponent, root, 0);
        this.customAppBarHelp = customAppBarHelp;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
    }
}
