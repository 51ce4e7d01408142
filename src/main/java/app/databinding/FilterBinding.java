/*
 * Holds references to a filter screen's views and seven filter values (search query, category, two
 * boolean toggles, sort order and a price range) for layout data binding. The constructor only
 * stores the seven views it is handed. The value fields are declared here but are filled only
 * through the abstract setters, which a concrete subclass must supply.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;

public abstract class FilterBinding extends ViewDataBinding {

    public final CustomAppBarHelp appBarHelp;
    public final RelativeLayout filterContainer;
    public final LinearLayout chipContainer;
    public final LoadingView loadingView;
    public final RecyclerView recyclerView;
    public final ImageView iconView;
    public final TextView emptyText;
    /**
     * These values stay null until something assigns them, so any code that reads them must allow
     * a missing query, flag or price.
     */
    public String mSearchQuery;
    public String mCategory;
    public Boolean mOnlyFree;
    public Boolean mOnlyAvailable;
    public String mSortOrder;
    public Float mMinPrice;
    public Float mMaxPrice;

    public FilterBinding(DataBindingComponent bindingComponent, View root,
                            CustomAppBarHelp appBarHelp
     , RelativeLayout filterContainer
     , LinearLayout chipContainer
     , LoadingView loadingView
     , RecyclerView recyclerView
     , ImageView iconView
     , TextView emptyText
    ) {
        // Passes 0 as the count of observed local fields, so this base registers no field
        // listeners of its own.
        super((Object) bindingComponent, root, 0);
        this.appBarHelp = appBarHelp;
        this.filterContainer = filterContainer;
        this.chipContainer = chipContainer;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.iconView = iconView;
        this.emptyText = emptyText;
    }

    /**
     * Each setter takes a boxed type, so null is a permitted input for every filter value.
     */
    public abstract void setMinPrice(Float minPrice);

    public abstract void setSearchQuery(String searchQuery);

    public abstract void setCategory(String category);

    public abstract void setOnlyFree(Boolean onlyFree);

    public abstract void setOnlyAvailable(Boolean onlyAvailable);

    public abstract void setSortOrder(String sortOrder);

    public abstract void setMaxPrice(Float maxPrice);
}
