/*
 * Abstract binding holding a single TextView as a final field; it declares no bound variables and
 * registers zero observable local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding extends ViewDataBinding  {

    public SingleTextBinding(DataBindingComponent bindingComponent, View root
        , TextView textView) {
        super((Object) bindingComponent, root, 0);
        this.textView = textView;
    }

    public final TextView textView;
}
