/*
 * Abstract data-binding base that stores the password sheet's backdrop, dialog, confirm button
 * with its holder, and masked input as final fields. The constructor fills them once.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.view.FormMaskedInputView;

/**
 * Holds the views of the password input sheet; BottomSheetPasswordBindingImpl maps them. The layout
 * declares no variables.
 */
public abstract class BottomSheetPasswordBinding extends ViewDataBinding {
    public final View block;
    public final AppCompatButton confirmButton;
    public final RelativeLayout confirmHolder;
    public final LinearLayout dialog;
    /**
     * This is the view that the implementation configures as a password field on its first binding
     * pass.
     */
    public final FormMaskedInputView input;

    protected BottomSheetPasswordBinding(DataBindingComponent bindingComponent, View root,
            View block, AppCompatButton confirmButton, RelativeLayout confirmHolder,
            LinearLayout dialog, FormMaskedInputView input) {
        // Zero observable local fields are registered, so no field-change callbacks arrive for
        // this binding.
        super(bindingComponent, root, 0);
        this.block = block;
        this.confirmButton = confirmButton;
        this.confirmHolder = confirmHolder;
        this.dialog = dialog;
        this.input = input;
    }
}
