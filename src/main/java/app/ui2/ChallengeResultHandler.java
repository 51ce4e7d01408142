package app.ui2;

import app.analytics.AnalyticsTracker;
import analytics.ChallengeCancelRunnable;
import app.analytics.TaskRunnable;
import com.adyen.threeds2.ChallengeResult;
import com.adyen.threeds2.ChallengeStatusHandler;
import com.google.android.gms.internal.vision.BuilderAppender;
import reporting.CrashReporter;

/**
 * Receives the outcome of a 3DS2 challenge and sends each kind of result to the UI, the crash log
 * and analytics. The flag paymentCallbackReceived records whether a Completed result has already
 * been seen.
 */
public final class ChallengeResultHandler implements ChallengeStatusHandler {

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
    public void onCompletion(ChallengeResult result) {
        if (result instanceof ChallengeResult.Completed) {
            ChallengeResult.Completed completed = (ChallengeResult.Completed) result;
            final String transactionStatus = completed.getTransactionStatus();
            // This is set before the UI task is posted. A Cancelled result that arrives later is
            // then only logged and does not start a second cancel flow.
            paymentCallbackReceived = true;
            activity.runOnUiThread(new TaskRunnable(this, transactionId, acsTransactionId, transactionStatus, 3));
            AnalyticsTracker.getInstance(activity).track("card_validation_success");
        } else if (result instanceof ChallengeResult.Cancelled) {
            ChallengeResult.Cancelled cancelled = (ChallengeResult.Cancelled) result;
            String details = cancelled.getAdditionalDetails();
            // If Completed was already handled, a late cancel is logged as an anomaly and the
            // activity state is left as it is.
            if (paymentCallbackReceived) {
                CrashReporter.getInstance().logException(new RuntimeException("3DS2 Challenge - cancelled with completed |d=" + BasePaymentActivity.decodeBase64(activity, details)));
            } else {
                // These flags are set on the calling thread before the cancel runnable is queued,
                // so they already hold when that runnable runs.
                activity.fingerprintPending = false;
                activity.showProgress = true;
                activity.runOnUiThread(new ChallengeCancelRunnable(this, transactionId, 24, acsTransactionId));
                AnalyticsTracker.getInstance(activity).track("card_validation_cancelled");
            }
        } else if (result instanceof ChallengeResult.Timeout) {
            ChallengeResult.Timeout timeout = (ChallengeResult.Timeout) result;
            String details = timeout.getAdditionalDetails();
            // A timeout is only logged and tracked. No UI task is posted, and the log includes
            // whether Completed had already arrived.
            CrashReporter.getInstance().logException(new RuntimeException("3DS2 Challenge - Timeout! |c=" + paymentCallbackReceived + "|d=" + BasePaymentActivity.decodeBase64(activity, details)));
            AnalyticsTracker.getInstance(activity).track("card_validation_error");
        } else if (result instanceof ChallengeResult.Error) {
            ChallengeResult.Error errorResult = (ChallengeResult.Error) result;
            String transactionStatus = errorResult.getTransactionStatus();
            String details = errorResult.getAdditionalDetails();
            // An error is logged with its transaction status, the completed flag and the decoded
            // details. No UI work is scheduled.
            CrashReporter.getInstance().logException(new RuntimeException(BuilderAppender.startBuilder("3DS2 Challenge - Error! |s=", transactionStatus, " |c=").append(paymentCallbackReceived).append("|d=").append(BasePaymentActivity.decodeBase64(activity, details)).toString()));
            AnalyticsTracker.getInstance(activity).track("card_validation_error");
        }
    }
}
