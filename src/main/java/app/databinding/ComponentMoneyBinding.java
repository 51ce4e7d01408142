/*
 * Holds a money input layout's counter TextView, underline view and TextInputEditText, plus a
 * nullable Integer maxLength that subclasses must accept through setMaxLength. The constructor
 * receives the three views already found and tracks no observable local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public abstract class ComponentMoneyBinding extends ViewDataBinding {
    public final TextView counterText;
    public final View underline;
    public final TextInputEditText inputField;
    public Integer maxLength;

    public ComponentMoneyBinding(DataBindingComponent dataBindingComponent, View view, TextView textView, View view2, TextInputEditText textInputEditText) {
        super(dataBindingComponent, view, 0);
        this.counterText = textView;
        this.underline = view2;
        this.inputField = textInputEditText;
    }

    public abstract void setMaxLength(Integer num);
}
