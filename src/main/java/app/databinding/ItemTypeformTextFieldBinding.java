/*
 * Holds a text field binding's input view together with inputType and imeOptions values, and binds
 * nothing itself.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ItemTypeformTextFieldBinding extends ViewDataBinding {
    
    public ItemTypeformTextFieldBinding(final DataBindingComponent bindingComponent, final View root,
                                final com.google.android.material.textfield.TextInputEditText input) {
        super((Object) bindingComponent, root, 0);
        this.input = input;
    }
    public final com.google.android.material.textfield.TextInputEditText input;
    public int inputType;
    public int imeOptions;
}
