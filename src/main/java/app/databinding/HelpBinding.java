/*
 * Abstract binding for a help screen. It keeps final references to its app bar, two page layouts,
 * a loading view and a content list, plus a title value whose setter subclasses must implement.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;

public abstract class HelpBinding extends ViewDataBinding {

    // variables
    public String mTitle;
    // views
    public final CustomAppBarHelp appBar;
    public final LinearLayout page;
    public final LinearLayout page1;
    public final LoadingView loadingView;
    public final RecyclerView contents;

    public HelpBinding(DataBindingComponent component, View view
        , CustomAppBarHelp appBar, LinearLayout page, LinearLayout page1
        , LoadingView loadingView, RecyclerView contents) {
        // Zero local fields, so this binding observes no child bindings or observables.
        super((Object) component, view, 0);
        this.appBar = appBar;
        this.page = page;
        this.page1 = page1;
        this.loadingView = loadingView;
        this.contents = contents;
    }
    /**
     * Only abstract here; how the title reaches the views depends on the subclass.
     */
    public abstract void setTitle(String Title);
}
