package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds the views of a labelled input field and its variables, text and maxLength;
 * ComponentCustomMaskedTextBindingImpl maps the label and renders the variables.
 */
public abstract class CustomMaskedTextBinding extends ViewDataBinding {
    public final View hit;
    public final TextInputEditText input;

    @Bindable
    protected String mText;

    @Bindable
    protected Integer mMaxLength;

    protected CustomMaskedTextBinding(DataBindingComponent bindingComponent, View root,
            View hit, TextInputEditText input) {
        super(bindingComponent, root, 0);
        this.hit = hit;
        this.input = input;
    }

    public abstract void setText(String text);

    public String getText() {
        return mText;
    }

    public abstract void setMaxLength(Integer maxLength);

    public Integer getMaxLength() {
        return mMaxLength;
    }
}
