package ui;

import br.com.dormerix.zonaazul.activity.ValidatePaymentActivity;

/**
 * Switches the loading view of the payment validation screen on the UI thread: kind 0 shows it
 * (a request is about to start), kind 1 hides it (the request finished).
 */
public final class LoadingStateRunnable implements Runnable {
    public final ValidatePaymentActivity activity;
    public final int kind;

    public LoadingStateRunnable(ValidatePaymentActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            activity.binding.loadingView.show();
        } else {
            activity.binding.loadingView.hide();
        }
    }
}
