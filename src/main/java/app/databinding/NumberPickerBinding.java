/*
 * Keeps the number wheel sheet's views. Five views are passed in by the subclass, and three extra
 * buttons are looked up by id on the root. No variables or observed fields are registered.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.jalravo.bhz.R;

/**
 * Holds the views of the number wheel sheet (custom_bottom_sheet_insurer_number_wheel): the
 * wheel and its submit button; NumberPickerDialogBinding maps them. The layout declares no
 * variables.
 */
public abstract class NumberPickerBinding extends ViewDataBinding {
    public final View block;
    public final LinearLayout dialog;
    public final NumberPicker numberPicker;
    public final RelativeLayout rootLayout;
    public final AppCompatButton submit;
    public final View closeButton;
    public final AppCompatButton confirmButton;
    public final AppCompatButton doneButton;

    protected NumberPickerBinding(DataBindingComponent bindingComponent, View root,
            View block, LinearLayout dialog, NumberPicker numberPicker, RelativeLayout rootLayout,
            AppCompatButton submit) {
        // Zero local fields: the binding observes nothing and has no rebind logic of its own here.
        super(bindingComponent, root, 0);
        this.block = block;
        this.dialog = dialog;
        this.numberPicker = numberPicker;
        this.rootLayout = rootLayout;
        this.submit = submit;
        // findViewById returns null when the root has no view with that id, so closeButton,
        // confirmButton and doneButton may be null and callers must check before use.
        this.closeButton = root.findViewById(R.id.close_button);
        this.confirmButton = root.findViewById(R.id.confirm_button);
        this.doneButton = root.findViewById(R.id.done_button);
    }
}
