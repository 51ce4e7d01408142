/*
 * Stores the security code screen views that a subclass passes in, as final fields. No observable
 * fields are registered, so any text rendering happens in the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds the views of the card security code screen; CardSecurityCodeBinding renders its text. The
 * layout declares no variables.
 */
public abstract class CardSecurityCodeBindingBase extends ViewDataBinding {
    public final CustomAppBarHelp appBar;
    public final RelativeLayout layout;
    public final TextView securityCodeText;
    public final View divider;
    /**
     * The code entry is a Material TextInputEditText, so its text is read from this field rather
     * than from a plain EditText.
     */
    public final TextInputEditText input;
    public final AppCompatButton submit;

    /**
     * The arguments are assigned one for one, so a subclass must pass the views in this order.
     */
    protected CardSecurityCodeBindingBase(DataBindingComponent bindingComponent, View root,
            CustomAppBarHelp appBar, RelativeLayout layout, TextView securityCodeText,
            View divider, TextInputEditText input, AppCompatButton submit) {
        super(bindingComponent, root, 0);
        this.appBar = appBar;
        this.layout = layout;
        this.securityCodeText = securityCodeText;
        this.divider = divider;
        this.input = input;
        this.submit = submit;
    }
}
