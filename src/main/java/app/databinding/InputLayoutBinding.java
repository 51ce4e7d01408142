/*
 * Declares the views and variable slots of the masked input field. The subclass fills them in two
 * ways: views once in its constructor, and variables through the abstract setters. Those setters
 * record which variable changed and apply it on the next rebind.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views and variables of content_form_masked_input, the field of FormMaskedInputView: the leading
 * icon, the text input, its password toggle and clear buttons, the check and warning icons and
 * the underline. InputLayoutBindingImpl applies the variables.
 */
public abstract class InputLayoutBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final TextInputLayout inputLayout;
    public final TextInputEditText editText;
    public final ImageView toggleButton;
    public final ImageView clearButton;
    public final ImageView checkIcon;
    public final ImageView errorView;
    public final View underline;

    /** A locked icon stays as set: the check icon is then not shown over it. */
    public Boolean iconLocked;
    /**
     * In pixels; only values above zero are applied to the text.
     */
    public float textSize;
    /**
     * Starts enabled, so a full rebind before any setEnabled call leaves the field usable.
     */
    public boolean enabled = true;
    public Boolean forceWhite;
    public String hintInputText;
    public String hintText;
    public Drawable icon;
    /**
     * inputType and maxLength reach the views only when their own setter runs, never on a full
     * rebind.
     */
    public int inputType;
    public int maxLength;
    /**
     * Only true shows the password toggle; null and false hide it.
     */
    public Boolean seePassword;
    public Boolean speech;
    public String tag;
    public int textColor;
    /**
     * Colour int used to tint the check icon.
     */
    public int tintIcon;

    protected InputLayoutBinding(DataBindingComponent bindingComponent, View root, ImageView iconView,
            TextInputLayout inputLayout, TextInputEditText editText, ImageView toggleButton,
            ImageView clearButton, ImageView checkIcon, ImageView errorView, View underline) {
        // Zero observable fields: no view here is driven by observable objects.
        super(bindingComponent, root, 0);
        this.iconView = iconView;
        this.inputLayout = inputLayout;
        this.editText = editText;
        this.toggleButton = toggleButton;
        this.clearButton = clearButton;
        this.checkIcon = checkIcon;
        this.errorView = errorView;
        this.underline = underline;
    }

    /**
     * Each setter marks its own dirty bit; the views change on the next rebind, not during the
     * call.
     */
    public abstract void setTextSize(float textSize);

    public abstract void setEnabled(boolean enabled);

    public abstract void setForceWhite(Boolean forceWhite);

    public abstract void setHintInputText(String hintInputText);

    public abstract void setHintText(String hintText);

    public abstract void setIcon(Drawable icon);

    public abstract void setInputType(int inputType);

    public abstract void setMaxLength(int maxLength);

    public abstract void setSeePassword(Boolean seePassword);

    public abstract void setSpeech(Boolean speech);

    public abstract void setTag(String tag);

    public abstract void setTextColor(int textColor);

    public abstract void setTintIcon(int tintIcon);
}
