package app.ui2;

import org.greenrobot.eventbus.EventBus;

/**
 * Polls a payment's 3DS data again while the server still prepares it: kind 0 re-posts the
 * screen's fingerprint request, kind 1 its challenge request. The same request objects are posted,
 * so the answers still match the screen's identity checks.
 */
public final class PaymentPollRunnable implements Runnable {
    public final BasePaymentActivity activity;
    public final int kind;

    public PaymentPollRunnable(BasePaymentActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                EventBus.getDefault().post(activity.fingerprintRequest);
                return;
            default:
                EventBus.getDefault().post(activity.challengeRequest);
        }
    }
}
