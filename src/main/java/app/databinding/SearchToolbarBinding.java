/*
 * Abstract binding base for a search screen with a Material toolbar. It keeps the app bar layout,
 * progress bar, results list, search view and toolbar given at construction. It also holds one
 * title variable whose setter is left to subclasses. No observable fields are tracked (count 0).
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.view.IndeterminateProgressBar;
import br.com.dormerix.zonaazul.view.SearchTextView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class SearchToolbarBinding extends ViewDataBinding {

    public final AppBarLayout appBar;
    public final IndeterminateProgressBar progressBar;
    public final RecyclerView recycler;
    public final SearchTextView searchView;
    public final MaterialToolbar toolbar;

    /**
     * Subclass implementations of setTitle assign this field; no code here reads it.
     */
    public String title;

    public SearchToolbarBinding(DataBindingComponent bindingComponent, View root, AppBarLayout appBar, IndeterminateProgressBar progressBar, RecyclerView recycler, SearchTextView searchView, MaterialToolbar toolbar) {
        super((Object) bindingComponent, root, 0);
        this.appBar = appBar;
        this.progressBar = progressBar;
        this.recycler = recycler;
        this.searchView = searchView;
        this.toolbar = toolbar;
    }

    public abstract void setTitle(String title);
}
