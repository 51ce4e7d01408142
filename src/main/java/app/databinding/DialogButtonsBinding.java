/*
 * Abstract binding base for a dialog layout that holds its confirm and cancel buttons and its
 * title and subtitle text views. These are final fields, set once from constructor arguments for
 * subclasses and callers to use.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DialogButtonsBinding extends ViewDataBinding {
    public final AppCompatButton confirmButton;
    public final TextView titleText;
    public final TextView subtitleText;
    public final AppCompatButton cancelButton;

    public DialogButtonsBinding(final DataBindingComponent dataBindingComponent, final View view, final AppCompatButton confirmButton, final TextView titleText, final TextView subtitleText, final AppCompatButton cancelButton) {
        // Zero observable local fields, so no field change listeners are set up.
        super((Object) dataBindingComponent, view, 0);
        this.confirmButton = confirmButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.cancelButton = cancelButton;
    }
}
