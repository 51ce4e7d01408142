/*
 * Abstract binding for a results sheet holding a header, a title view, a container, a main and a
 * secondary RecyclerView, and an empty-state container. The constructor stores each view under its
 * own name and again under the names the item sheet uses, so both sets of fields refer to the same
 * objects. Title and active state are plain public fields, alongside abstract setters that
 * subclasses implement.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ResultsListBinding extends ViewDataBinding {
    
    public ResultsListBinding(final DataBindingComponent bindingComponent, final View root,
                                final android.view.View header, final android.widget.TextView title, final android.widget.RelativeLayout container,
                                final androidx.recyclerview.widget.RecyclerView resultsList, final androidx.recyclerview.widget.RecyclerView secondaryList, final android.widget.RelativeLayout emptyContainer) {
        // No local observable fields are tracked, hence the count of 0.
        super((Object) bindingComponent, root, 0);
        this.header = header;
        this.titleView = title;
        this.container = container;
        this.resultsList = resultsList;
        this.secondaryList = secondaryList;
        this.emptyContainer = emptyContainer;
        // Names the item sheet (ItemSheet) uses for the same views.
        this.listView = resultsList;
        this.emptyView = emptyContainer;
        this.sheetContainer = container;
        // The background alias is the root view itself, not one of the passed children, while
        // bottomView aliases the secondary list.
        this.backgroundView = root;
        this.bottomView = secondaryList;
    }
    public abstract void setActive(Boolean active);
    public final android.widget.RelativeLayout container;
    public final android.view.View header;
    public abstract void setTitle(String title);
    public final androidx.recyclerview.widget.RecyclerView resultsList;
    public final androidx.recyclerview.widget.RecyclerView secondaryList;
    public final android.widget.RelativeLayout emptyContainer;
    public final android.widget.TextView titleView;
    public final androidx.recyclerview.widget.RecyclerView listView;
    public final android.widget.RelativeLayout emptyView;
    public final android.widget.RelativeLayout sheetContainer;
    public final android.view.View backgroundView;
    public final android.view.View bottomView;
    public String title;
    public Boolean active;
}
