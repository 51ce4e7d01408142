package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the row layout and caption of an expandable, checkable list row and its variables,
 * expanded, selected and checked; ListItemBinding maps the other views and renders the variables.
 */
public abstract class ListItemBaseBinding extends ViewDataBinding {
    public final ConstraintLayout root;
    public final TextView caption;

    @Bindable
    protected boolean expanded;

    @Bindable
    protected boolean selected;

    @Bindable
    protected boolean checked;

    protected ListItemBaseBinding(DataBindingComponent bindingComponent, View rootView,
            ConstraintLayout root, TextView caption) {
        super(bindingComponent, rootView, 0);
        this.root = root;
        this.caption = caption;
    }

    public abstract void setExpanded(boolean expanded);

    public boolean getExpanded() {
        return expanded;
    }

    public abstract void setSelected(boolean selected);

    public boolean getSelected() {
        return selected;
    }

    public abstract void setChecked(boolean checked);

    public boolean getChecked() {
        return checked;
    }
}
