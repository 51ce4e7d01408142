/*
 * An abstract binding base for a layout with a ConstraintLayout root and a caption TextView. It
 * declares checked, expanded and selected flags whose setters subclasses must implement.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ToggleBinding4 extends ViewDataBinding {

    public boolean checked;
    public boolean expanded;
    public boolean selected;
    public final ConstraintLayout root;
    public final TextView caption;

    public ToggleBinding4(DataBindingComponent bindingComponent, View view, ConstraintLayout root, TextView caption) {
        // Zero is the number of observable local fields, and the Object cast selects that
        // ViewDataBinding constructor.
        super((Object) bindingComponent, view, 0);

        this.root = root;
        this.caption = caption;
    }

    public abstract void setChecked(boolean checked);

    public abstract void setExpanded(boolean expanded);

    public abstract void setSelected(boolean selected);
}
