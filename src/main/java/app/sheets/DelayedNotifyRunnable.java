/*
 * Deferred task that tells the payment options sheet's listener which option is currently
 * selected. Both branches do the same thing, so the index does not change behaviour. The listener
 * and the option are read from the sheet at run time, and nothing happens if the listener is null
 * by then.
 */
package app.sheets;

public final class DelayedNotifyRunnable implements Runnable {
    public final int index;
    public final PaymentOptionsSheet host;

    public DelayedNotifyRunnable(PaymentOptionsSheet paymentOptionsSheet, int i) {
        this.index = i;
        this.host = paymentOptionsSheet;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                PaymentOptionListener paymentOptionListener = this.host.getDismissListener();
                if (paymentOptionListener != null) {
                    paymentOptionListener.onOptionChanged(this.host.getSelectedOption());
                    return;
                }
                return;
            default:
                PaymentOptionListener paymentOptionListener2 = this.host.getDismissListener();
                if (paymentOptionListener2 != null) {
                    paymentOptionListener2.onOptionChanged(this.host.getSelectedOption());
                    return;
                }
                return;
        }
    }
}
