package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the two buttons of a dialog footer; DialogValidatePaymentCancelBindingImpl maps them. The layout declares no
 * variables.
 */
public abstract class DialogBaseBinding extends ViewDataBinding {
    public final AppCompatButton cancelButton;
    public final AppCompatButton okButton;

    protected DialogBaseBinding(DataBindingComponent bindingComponent, View root,
            AppCompatButton cancelButton, AppCompatButton okButton) {
        super(bindingComponent, root, 0);
        this.cancelButton = cancelButton;
        this.okButton = okButton;
    }
}
