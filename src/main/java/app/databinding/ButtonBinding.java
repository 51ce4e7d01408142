/*
 * Abstract binding that holds one AppCompatButton and a label string; a subclass implements
 * setLabel, and the zero passed to the base constructor means no observable fields are tracked.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonBinding extends ViewDataBinding {
    public final AppCompatButton button;
    public String label;

    public ButtonBinding(DataBindingComponent dataBindingComponent, View view, AppCompatButton appCompatButton) {
        super(dataBindingComponent, view, 0);
        this.button = appCompatButton;
    }

    public abstract void setLabel(String str);
}
