package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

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

    protected NumberPickerBinding(DataBindingComponent bindingComponent, View root,
            View block, LinearLayout dialog, NumberPicker numberPicker, RelativeLayout rootLayout,
            AppCompatButton submit) {
        super(bindingComponent, root, 0);
        this.block = block;
        this.dialog = dialog;
        this.numberPicker = numberPicker;
        this.rootLayout = rootLayout;
        this.submit = submit;
    }
}
