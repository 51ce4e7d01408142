/*
 * Abstract holder for a city search screen's views and its current search text. The constructor
 * stores the search bar, the list, the loading and progress views and the footer in final fields,
 * and a concrete subclass supplies setSearchText.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.view.IndeterminateProgressBar;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.SearchTextView;

public abstract class CitySearchBinding extends ViewDataBinding
{
    public final LinearLayout footerLayout;
    public final IndeterminateProgressBar progressBar;
    public final LoadingView loadingView;
    public final RelativeLayout contentLayout;
    public final SearchTextView searchView;
    public final RecyclerView recyclerView;
    public final RelativeLayout searchLayout;
    /**
     * The constructor never assigns this field, so it stays null until something else writes it.
     */
    public String mSearchText;
    
    public CitySearchBinding(final DataBindingComponent dataBindingComponent, final View view, final RelativeLayout searchLayout, final RelativeLayout contentLayout, final LoadingView loadingView, final LinearLayout footerLayout, final IndeterminateProgressBar progressBar, final RecyclerView recyclerView, final SearchTextView searchView) {
        // Passing 0 as the local field count means this binding watches no observable fields of
        // its own.
        super((Object) dataBindingComponent, view, 0);
        this.searchLayout = searchLayout;
        this.contentLayout = contentLayout;
        this.loadingView = loadingView;
        this.footerLayout = footerLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
    }
    
    /**
     * Left abstract; the subclass decides how the text is stored and when a rebind is requested.
     */
    public abstract void setSearchText(final String p0);
}
