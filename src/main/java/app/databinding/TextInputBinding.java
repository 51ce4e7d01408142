package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds the views of the currency input screen: the amount field, the line under it and the
 * submit button; CurrencyInputBindingImpl maps them. The layout declares no variables.
 */
public abstract class TextInputBinding extends ViewDataBinding {
    public final View block;
    public final TextInputEditText inputField;
    public final View divider;
    public final AppCompatButton submitButton;

    protected TextInputBinding(DataBindingComponent bindingComponent, View root,
            View block, TextInputEditText inputField, View divider, AppCompatButton submitButton) {
        super(bindingComponent, root, 0);
        this.block = block;
        this.inputField = inputField;
        this.divider = divider;
        this.submitButton = submitButton;
    }
}
