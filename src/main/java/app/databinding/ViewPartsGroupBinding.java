/*
 * Abstract binding that holds only the RecyclerView of its layout. The view arrives through the
 * constructor and is kept as a public final field, and the binding tracks no observable fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ViewPartsGroupBinding extends ViewDataBinding {
    
    public ViewPartsGroupBinding(final DataBindingComponent bindingComponent, final View root,
                                final androidx.recyclerview.widget.RecyclerView recyclerView) {
        super((Object) bindingComponent, root, 0);
        this.recyclerView = recyclerView;
    }
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
}
