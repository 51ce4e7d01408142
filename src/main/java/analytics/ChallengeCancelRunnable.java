package analytics;

import app.ui2.BasePaymentActivity;
import app.ui2.ChallengeResultHandler;

/**
 * UI-thread step after the user cancelled a 3DS2 challenge (kind 24, the only kind): the screen is
 * told the payment was cancelled and payment is allowed again, as on a cancelled Google Pay sheet.
 * The transaction ids are kept for the caller's log context.
 */
public final class ChallengeCancelRunnable implements Runnable {

    public final ChallengeResultHandler handler;
    public final Long transactionId;
    public final int kind;
    public final String acsTransactionId;

    public ChallengeCancelRunnable(ChallengeResultHandler handler, Long transactionId, int kind, String acsTransactionId) {
        this.handler = handler;
        this.transactionId = transactionId;
        this.kind = kind;
        this.acsTransactionId = acsTransactionId;
    }

    @Override
    public void run() {
        BasePaymentActivity activity = handler.activity;
        activity.onPaymentCancelled();
        activity.paymentEnabled = Boolean.TRUE;
    }
}
