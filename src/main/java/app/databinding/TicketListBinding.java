package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the one view of a layout that is only a recycler view; ListBinding maps it. The layout
 * declares no variables.
 */
public abstract class TicketListBinding extends ViewDataBinding {
    public final RecyclerView recycler;

    protected TicketListBinding(DataBindingComponent bindingComponent, View root,
            RecyclerView recycler) {
        super(bindingComponent, root, 0);
        this.recycler = recycler;
    }
}
