/*
 * An abstract binding base that keeps one label TextView and passes zero observable local fields
 * to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TextBinding extends ViewDataBinding {

    public final TextView label;

    public TextBinding(DataBindingComponent bindingComponent, View root, TextView label) {
        super((Object) bindingComponent, root, 0);

        this.label = label;
    }
}
