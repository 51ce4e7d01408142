/*
 * Abstract base binding that exposes one RecyclerView. It passes zero observable local fields to
 * ViewDataBinding, so no child observable triggers a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewBinding4 extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public RecyclerViewBinding4(DataBindingComponent bindingComponent, View root, RecyclerView recyclerView) {
        super((Object) bindingComponent, root, 0);
        this.recyclerView = recyclerView;
    }
}
