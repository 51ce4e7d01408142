/*
 * Holds the photo viewer screen's views for data binding: the app bar, a container, a zoomable
 * photo view, a loading view and a list, plus a busy flag. The views are fixed at construction.
 * Changes to the loading state go through the abstract setLoading, which a concrete subclass
 * supplies.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;

import com.github.chrisbanes.photoview.PhotoView;

public abstract class PhotoScreenBinding extends ViewDataBinding {

    /**
     * Starts false and is never written by this class itself.
     */
    public boolean mIsBusy;
    public final CustomAppBarHelp appBarHelp;
    public final LinearLayout container;
    public final PhotoView photoView;
    public final LoadingView loadingView;
    public final RecyclerView recyclerView;

    public PhotoScreenBinding(DataBindingComponent bindingComponent, View root,
                                 CustomAppBarHelp appBarHelp
     , LinearLayout container
     , PhotoView photoView
     , LoadingView loadingView
     , RecyclerView recyclerView
    ) {
        super((Object) bindingComponent, root, 0);
        this.appBarHelp = appBarHelp;
        this.container = container;
        this.photoView = photoView;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
    }

    public abstract void setLoading(boolean loading);
}
