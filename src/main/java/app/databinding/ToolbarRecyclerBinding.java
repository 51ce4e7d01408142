/*
 * Abstract holder for a screen with an app bar, a container, an included filter binding, a list
 * and a loading view. The constructor only stores these references, with one local field observer
 * slot.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;

public abstract class ToolbarRecyclerBinding extends ViewDataBinding
{
    public final CustomAppBarHelp appBar;
    public final LinearLayout container;
    public final FilterBaseBinding contentView;
    public final LoadingView loadingView;
    public final RecyclerView recyclerView;
    
    public ToolbarRecyclerBinding(final DataBindingComponent dataBindingComponent, final View view, final CustomAppBarHelp appBar, final LinearLayout container, final FilterBaseBinding contentView, final RecyclerView recyclerView, final LoadingView loadingView) {
        // A local field count of 1 gives the base binding one observer slot.
        super((Object) dataBindingComponent, view, 1);
        this.appBar = appBar;
        this.container = container;
        this.contentView = contentView;
        this.recyclerView = recyclerView;
        this.loadingView = loadingView;
    }
}
