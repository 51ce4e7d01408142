/*
 * Click handler for a ConfirmationBottomSheet. Every mode dismisses it, and modes other than 0 and
 * 1 also schedule a SwitchRunnable built with the sheet and the value 29.
 */
package app.sheet;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import parking.monthly.ui.SwitchRunnable;

public final class DelayedDismissClickListener implements View.OnClickListener {

    public final int mode;
    public final ConfirmationBottomSheet owner;

    public DelayedDismissClickListener(ConfirmationBottomSheet owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        final ConfirmationBottomSheet host;
        switch (mode) {
            case 1 -> {
                int m = ConfirmationBottomSheet.$stable;
                host = owner;
                host.dismiss();
            }
            default -> {
                int m = ConfirmationBottomSheet.$stable;
                host = owner;
                host.dismiss();
                // The follow-up runnable runs on the main looper 200 ms after dismiss(), not
                // inside this click.
                new Handler(Looper.getMainLooper()).postDelayed(new SwitchRunnable(host, 29), 200L);
            }
            case 0 -> {
                int m = ConfirmationBottomSheet.$stable;
                host = owner;
                host.dismiss();
            }
        }
    }
}
