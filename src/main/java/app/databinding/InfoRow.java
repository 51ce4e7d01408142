package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding of one option row (item_typeform_scale): a label text and a selected flag, the
 * variables label (126) and selected (196). FieldOptionBinding renders them; the scale counter
 * holds five of these rows.
 */
public abstract class InfoRow extends ViewDataBinding {
    public final TextView labelText;
    protected String label;
    protected boolean selected;

    protected InfoRow(DataBindingComponent bindingComponent, View root, TextView labelText) {
        super(bindingComponent, root, 0);
        this.labelText = labelText;
    }

    public abstract void setLabel(String label);

    public abstract void setSelected(boolean selected);

    public String getLabel() {
        return label;
    }

    public boolean getSelected() {
        return selected;
    }
}
