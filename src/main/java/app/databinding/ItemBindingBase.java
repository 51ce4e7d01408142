package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the simple list row bindings (parking location, product type, toll). Rows that pass
 * their views keep them here as plain views, cast back by the subclass: the first is the row's
 * name (the coloured bar in a product type row) and the second its description. Rows that map
 * all their views themselves use the local field count constructor and leave both null.
 */
public abstract class ItemBindingBase extends ViewDataBinding {
    public final View nameText;
    public final View descriptionText;

    protected ItemBindingBase(DataBindingComponent bindingComponent, View root, View nameText,
            View descriptionText) {
        super(bindingComponent, root, 0);
        this.nameText = nameText;
        this.descriptionText = descriptionText;
    }

    protected ItemBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = null;
        this.descriptionText = null;
    }
}
