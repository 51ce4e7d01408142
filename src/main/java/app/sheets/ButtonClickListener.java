/*
 * Routes a click on one of the payment options sheet's buttons by the index fixed at construction.
 * Index 0 slides the sheet, 1 forwards onNext to the sheet's listener, and 2 slides the sheet and
 * later reports the selected option. Any other index forwards onDismiss2. Cases 1, 2 and default
 * do nothing while the sheet has no listener.
 */
package app.sheets;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {
    public final int index;
    public final PaymentOptionsSheet host;

    public ButtonClickListener(PaymentOptionsSheet host, int index) {
        this.index = index;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        PaymentOptionsSheet host = this.host;
        switch (index) {
            case 0:
                int i = PaymentOptionsSheet.defaultValue;
                host.animateSlide(true);
                return;
            case 1:
                PaymentOptionListener paymentOptionListener = host.dismissListener;
                if (paymentOptionListener != null) {
                    paymentOptionListener.onNext();
                    return;
                }
                return;
            case 2:
                if (host.dismissListener != null) {
                    host.animateSlide(true);
                    // Posting to the main looper with a 200 ms delay means the runnable reads the
                    // sheet's listener and selected option when it runs, not at click time.
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedNotifyRunnable(host, 1), 200L);
                    return;
                }
                return;
            default:
                PaymentOptionListener paymentOptionListener2 = host.dismissListener;
                if (paymentOptionListener2 != null) {
                    paymentOptionListener2.onDismiss2();
                    return;
                }
                return;
        }
    }
}
