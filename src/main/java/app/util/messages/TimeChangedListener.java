/*
 * Logs each time-picker change, hour then minute, at info level under the tag shown, and keeps a
 * RunOnUiAction host.
 */
package app.util.messages;

import android.util.Log;
import android.widget.TimePicker;

public final class TimeChangedListener implements TimePicker.OnTimeChangedListener {

    public final RunOnUiAction host;

    public TimeChangedListener(RunOnUiAction host) {
        this.host = host;
    }

    @Override public final void onTimeChanged(TimePicker timePicker, int hourOfDay, int minute) {

        Log.i("HERE>>", "onCreate: " + hourOfDay + " - " + minute);
    }
}
