/*
 * Forwards every NumberPicker change to the InsurerNumberWheelBottomSheet through setSelected,
 * passing only the new value; the old value is ignored.
 */
package app.sheet;

import android.widget.NumberPicker;

public final class ValueChangeListener implements NumberPicker.OnValueChangeListener {

    public final InsurerNumberWheelBottomSheet host;

    public ValueChangeListener(InsurerNumberWheelBottomSheet host) {
        this.host = host;
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        host.setSelected(newVal);
    }
}
