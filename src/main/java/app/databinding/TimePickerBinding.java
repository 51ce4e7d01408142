/*
 * Abstract binding that keeps the TimePicker passed to its constructor in a final field and passes
 * zero local fields to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TimePicker;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TimePickerBinding extends ViewDataBinding {

    public final TimePicker timePicker;

    public TimePickerBinding(DataBindingComponent component, View root, TimePicker timePicker) {
        super((Object) component, root, 0);
        this.timePicker = timePicker;
    }
}
