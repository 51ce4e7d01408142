/*
 * Abstract binding for a history screen that exposes its app bar, loading view and RecyclerView as
 * final fields set once by the constructor. The zero passed to the base constructor means no
 * observable fields are tracked, and no bound variables are declared.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;

public abstract class HistoryBinding extends ViewDataBinding {
    public final CustomAppBarHelp appBar;
    public final LoadingView loadingView;
    public final RecyclerView recyclerView;

    public HistoryBinding(DataBindingComponent dataBindingComponent, View view, CustomAppBarHelp customAppBarHelp, LoadingView loadingView, RecyclerView recyclerView) {
        super(dataBindingComponent, view, 0);
        this.appBar = customAppBarHelp;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
    }
}
