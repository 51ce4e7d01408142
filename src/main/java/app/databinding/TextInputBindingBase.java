package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of a material text input, its layout and edit text, and the variables that
 * style them. ComponentTextInputLayoutBinding and ComponentTextInputLayoutWhiteBinding map the views and render the variables.
 */
public abstract class TextInputBindingBase extends ViewDataBinding {
    public final TextInputLayout layout;
    public final TextInputEditText editText;

    /** The hint shown on the input layout. */
    @Bindable
    protected String layoutHint;

    /** The hint shown on the edit text. */
    @Bindable
    protected String hint;

    /** The hint shown on the edit text, under its other name. */
    @Bindable
    protected String editHint;

    @Bindable
    protected Integer inputType;

    @Bindable
    protected Float textSize;

    @Bindable
    protected Integer textColor;

    @Bindable
    protected Integer maxLength;

    /** Whether the text is a password. */
    @Bindable
    protected Boolean secure;

    /** Whether the input shows its error colours. */
    @Bindable
    protected Boolean hasError;

    protected TextInputBindingBase(DataBindingComponent bindingComponent, View root,
            TextInputLayout layout, TextInputEditText editText) {
        super(bindingComponent, root, 0);
        this.layout = layout;
        this.editText = editText;
    }
}
