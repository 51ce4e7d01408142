package app.ui2;

import app.analytics.AnalyticsTracker;
import analytics.ChallengeCancelRunnable;
import app.analytics.TaskRunnable;
import com.adyen.threeds2.ChallengeStatusReceiver;
import com.adyen.threeds2.CompletionEvent;
import com.adyen.threeds2.ProtocolErrorEvent;
import com.adyen.threeds2.RuntimeErrorEvent;
import crash.CrashReporter;

/**
 * Receives the outcome of a 3DS2 challenge and sends each kind of result to the UI, the crash log
 * and analytics. The flag paymentCallbackReceived records whether a Completed result has already
 * been seen.
 */
// The adyen-3ds2 2.2.8 library on the classpath reports the challenge through ChallengeStatusReceiver
// (completed / cancelled / timedout / protocolError / runtimeError) rather than one ChallengeResult.
public final class ChallengeResultHandler implements ChallengeStatusReceiver {

    public final BasePaymentActivity activity;
    public final Long transactionId;
    public final String acsTransactionId;
    public boolean paymentCallbackReceived;

    public ChallengeResultHandler(BasePaymentActivity paymentActivity, Long transactionId, String acsTransactionId) {
        this.activity = paymentActivity;
        this.transactionId = transactionId;
        this.acsTransactionId = acsTransactionId;
        this.paymentCallbackReceived = false;
    }

    @Override
    public void completed(CompletionEvent completionEvent) {
        final String transactionStatus = completionEvent.getTransactionStatus();
        // This is set before the UI task is posted. A cancel that arrives later is then only
        // logged and does not start a second cancel flow.
        paymentCallbackReceived = true;
        activity.runOnUiThread(new TaskRunnable(this, transactionId, acsTransactionId, transactionStatus, 3));
        AnalyticsTracker.getInstance(activity).track("card_validation_success");
    }

    @Override
    public void cancelled() {
        // This library version gives a cancel no additional details.
        String details = null;
        // If completed was already handled, a late cancel is logged as an anomaly and the
        // activity state is left as it is.
        if (paymentCallbackReceived) {
            CrashReporter.getInstance().recordException(new RuntimeException("3DS2 Challenge - cancelled with completed |d=" + BasePaymentActivity.decodeBase64(activity, details)));
        } else {
            // These flags are set on the calling thread before the cancel runnable is queued,
            // so they already hold when that runnable runs.
            activity.fingerprintPending = false;
            activity.showProgress = true;
            activity.runOnUiThread(new ChallengeCancelRunnable(this, transactionId, 24, acsTransactionId));
            AnalyticsTracker.getInstance(activity).track("card_validation_cancelled");
        }
    }

    @Override
    public void timedout() {
        String details = null;
        // A timeout is only logged and tracked. No UI task is posted, and the log includes
        // whether completed had already arrived.
        CrashReporter.getInstance().recordException(new RuntimeException("3DS2 Challenge - Timeout! |c=" + paymentCallbackReceived + "|d=" + BasePaymentActivity.decodeBase64(activity, details)));
        AnalyticsTracker.getInstance(activity).track("card_validation_error");
    }

    @Override
    public void protocolError(ProtocolErrorEvent protocolErrorEvent) {
        String transactionStatus = protocolErrorEvent.getErrorMessage() == null ? null : protocolErrorEvent.getErrorMessage().getErrorCode();
        String details = protocolErrorEvent.getErrorMessage() == null ? null : protocolErrorEvent.getErrorMessage().getErrorDetails();
        logError(transactionStatus, details);
    }

    @Override
    public void runtimeError(RuntimeErrorEvent runtimeErrorEvent) {
        logError(runtimeErrorEvent.getErrorCode(), runtimeErrorEvent.getErrorMessage());
    }

    /**
     * An error is logged with its status code, the completed flag and the decoded details. No UI
     * work is scheduled.
     */
    private void logError(String transactionStatus, String details) {
        CrashReporter.getInstance().recordException(new RuntimeException(new StringBuilder("3DS2 Challenge - Error! |s=").append(transactionStatus).append(" |c=").append(paymentCallbackReceived).append("|d=").append(BasePaymentActivity.decodeBase64(activity, details)).toString()));
        AnalyticsTracker.getInstance(activity).track("card_validation_error");
    }
}
