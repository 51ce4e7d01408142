/*
 * Abstract binding that holds a nullable Long value and a container view; subclasses implement
 * setValue.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class LongValueBinding extends ViewDataBinding {

    public Long value;

    public final RelativeLayout container;

    public LongValueBinding(DataBindingComponent _bindingComponent, View _root, RelativeLayout container) {
        super((Object) _bindingComponent, _root, 0);
        this.container = container;
    }

    public abstract void setValue(Long value);
}
