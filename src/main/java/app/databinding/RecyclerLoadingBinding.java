/*
 * Holds typed references to one layout's app bar, loading view and recycler view, each assigned
 * once in the constructor, and declares no bindable variables.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;

public abstract class RecyclerLoadingBinding extends ViewDataBinding {
    @NonNull
    public final CustomAppBarHelp appBar;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final RecyclerView recyclerView;

    public RecyclerLoadingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull CustomAppBarHelp appBar, @NonNull LoadingView loadingView, @NonNull RecyclerView recyclerView) {
        // Zero observable local fields are reserved, in line with this class having no bindable
        // variables to track.
        super((Object) bindingComponent, root, 0);
        this.appBar = appBar;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
    }
}
