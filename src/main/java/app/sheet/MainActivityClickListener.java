/*
 * Click handler for a BookingHost. Modes 0 and 1 only dismiss the sheet. Any other mode first asks
 * the MainActivity behind the host's listener to open vehicle regularization, then dismisses the
 * sheet.
 */
package app.sheet;

import android.view.View;

import br.com.dormerix.zonaazul.activity.MainActivity;

import app.ui2.CardClickListener;

public final class MainActivityClickListener implements View.OnClickListener {

    public final int mode;
    public final BookingHost owner;

    public MainActivityClickListener(BookingHost host, int mode) {
        this.mode = mode;
        this.owner = host;
    }

    @Override
    public final void onClick(View view) {
        final BookingHost host;
        switch (mode) {
            case 1 -> {
                int h = BookingHost.FLAG;
                host = owner;
                host.dismissSheet();
            }
            default -> {
                final BookingHost host1 = owner;
                final RegularizeWarningSheetListener listener = host1.listener;
                if (listener != null) {
                    // The listener must be a CardClickListener whose receiver is a MainActivity,
                    // or the casts throw ClassCastException. When there is no listener, the sheet
                    // is still dismissed.
                    MainActivity activity = (MainActivity) ((CardClickListener) listener).receiver;
                    int i = MainActivity.DEFAULT_MODE;
                    activity.openVehicleRegularization(null, false);
                }
                host1.dismissSheet();
            }
            case 0 -> {
                int h = BookingHost.FLAG;
                host = owner;
                host.dismissSheet();
            }
        }
    }
}
