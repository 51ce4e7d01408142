/*
 * Holds six views of a dialog: two texts, two buttons, a separator and a warning title, all set
 * once from the subclass's constructor arguments. The class keeps no state beyond these
 * references.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the warning dialog; WarningDialogBinding maps them. The layout declares no
 * variables.
 */
public abstract class DialogBindingBase extends ViewDataBinding {
    public final View buttonSeparator;
    public final AppCompatButton cancelButton;
    public final TextView message;
    public final AppCompatButton okButton;
    public final TextView title;
    public final TextView titleWarning;

    protected DialogBindingBase(DataBindingComponent bindingComponent, View root,
            View buttonSeparator, AppCompatButton cancelButton, TextView message,
            AppCompatButton okButton, TextView title, TextView titleWarning) {
        // With zero local fields, nothing observable is registered, so only a subclass's own flags
        // can schedule a rebind.
        super(bindingComponent, root, 0);
        this.buttonSeparator = buttonSeparator;
        this.cancelButton = cancelButton;
        this.message = message;
        this.okButton = okButton;
        this.title = title;
        this.titleWarning = titleWarning;
    }
}
