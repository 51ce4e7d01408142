/*
 * Abstract binding whose only content is a RecyclerView, stored as a final field after
 * ViewDataBinding is constructed with zero observable local fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewBinding extends ViewDataBinding  {

    public RecyclerViewBinding(DataBindingComponent bindingComponent, View root
        , RecyclerView recyclerView) {
        super((Object) bindingComponent, root, 0);
        this.recyclerView = recyclerView;
    }

    public final RecyclerView recyclerView;
}
