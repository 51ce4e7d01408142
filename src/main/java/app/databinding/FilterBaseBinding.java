package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the title of a filter list header; FilterTitleBinding maps it. The layout declares no
 * variables.
 */
public abstract class FilterBaseBinding extends ViewDataBinding {
    public final TextView filterTitle;

    protected FilterBaseBinding(DataBindingComponent bindingComponent, View root,
            TextView filterTitle) {
        super(bindingComponent, root, 0);
        this.filterTitle = filterTitle;
    }
}
