/*
 * Handles a click for a PaymentSheetHost. Mode 0 only dismisses the host. Any other mode dismisses
 * it and then, 200 ms later on the main thread, runs a SwitchRunnable built with the host and 13.
 */
package app.util.messages;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import parking.monthly.ui.SwitchRunnable;

public final class DelayedActionClickListener implements View.OnClickListener {

    public final int mode;

    public final PaymentSheetHost owner;

    public DelayedActionClickListener(PaymentSheetHost owner, int mode) {

        this.mode = mode;
        this.owner = owner;
    }

    @Override public final void onClick(View view) {

        switch (mode) {

            case 0:

                owner.dismiss(true);

                break;

            default:

                owner.dismiss(true);

                new Handler(Looper.getMainLooper()).postDelayed(new SwitchRunnable(owner, 13), 200);

                break;
        }
    }
}
