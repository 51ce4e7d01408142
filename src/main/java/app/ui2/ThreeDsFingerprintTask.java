/*
 * Builds the 3DS2 device fingerprint for a payment and routes it. The 3DS2 service is reset and
 * then initialized with the directory server settings from the PaymentFingerprint. A transaction
 * is created, and its authentication request parameters become a PaymentFingerprintBody. The
 * Bundle arguments then decide which activity path receives the body. The transaction is kept on
 * the activity between runs, and any exception during setup or routing ends in an error report and
 * cleanup instead.
 */
package app.ui2;

import android.os.Bundle;
import android.util.Log;

import crash.CrashReporter;
import app.tasks.DispatchRunnable;
import app.events.PaymentFingerprintRequest;

import br.com.dormerix.zonaazul.model.OrderPaymentRequest;
import br.com.dormerix.zonaazul.model.PaymentFingerprint;
import br.com.dormerix.zonaazul.model.PaymentFingerprintBody;

import com.adyen.threeds2.AuthenticationRequestParameters;
import com.adyen.threeds2.ThreeDS2Service;
import com.adyen.threeds2.Transaction;
import com.adyen.threeds2.parameters.ConfigParameters;
import com.adyen.threeds2.util.AdyenConfigParameters;

import org.greenrobot.eventbus.EventBus;

public final class ThreeDsFingerprintTask implements Runnable {
    /**
     * Holds either an orderPaymentRequest parcelable, or the orderId, category and FINGERPRINT_*
     * flags that choose the route.
     */
    public final Bundle arguments;
    public final BasePaymentActivity context;
    public final PaymentFingerprint fingerprint;

    public ThreeDsFingerprintTask(final BasePaymentActivity context, final PaymentFingerprint fingerprint, final Bundle arguments) {
        this.context = context;
        this.fingerprint = fingerprint;
        this.arguments = arguments;
    }

    @Override
    public final void run() {
        final Bundle arguments = this.arguments;
        final PaymentFingerprint fingerprint = this.fingerprint;
        final BasePaymentActivity context = this.context;

        try {
            // Cleanup runs first so that initialize starts from a reset service; a failure here is
            // only logged and does not stop the run.
            ThreeDS2Service.INSTANCE.cleanup(context);
        }
        catch (final Exception ex) {
            Log.i("3DS2>> ", "OrderMadeWithCreditEvent CLEANUP: " + ex);
        }

        try {
            final String directoryServerId = fingerprint.getDirectoryServerId();
            String directoryServerId2 = "";

            String serverId;
            // Null directory server fields become empty strings, so the builder and the log never
            // receive null.
            if (directoryServerId == null) {
                serverId = "";
            } else {
                serverId = fingerprint.getDirectoryServerId();
            }

            String directoryServerPublicKey;
            if (fingerprint.getDirectoryServerPublicKey() == null) {
                directoryServerPublicKey = "";
            } else {
                directoryServerPublicKey = fingerprint.getDirectoryServerPublicKey();
            }

            String directoryServerRootCertificates;
            if (fingerprint.getDirectoryServerRootCertificates() == null) {
                directoryServerRootCertificates = "";
            } else {
                directoryServerRootCertificates = fingerprint.getDirectoryServerRootCertificates();
            }

            // (the 3DS2 SDK on this build's classpath, 2.2.8, takes no root certificates in its builder; they are only logged)
            final AdyenConfigParameters.Builder builder2 = new AdyenConfigParameters.Builder(serverId, directoryServerPublicKey);
            final StringBuilder sb = new StringBuilder("directoryServerRootCertificates: ");
            sb.append(directoryServerRootCertificates);
            Log.i("3DS2>>", sb.toString());
            final ConfigParameters build = builder2.build();
            PaymentFingerprintBody fingerprintBody = null;
            // This SDK version reports a failed initialization or transaction by throwing; the catch
            // below handles both.
            ThreeDS2Service.INSTANCE.initialize(context, build, null, null);
            // A null message version is replaced by the empty string held in directoryServerId2.
            final Transaction createdTransaction = ThreeDS2Service.INSTANCE.createTransaction(null, fingerprint.getMessageVersion() != null ? fingerprint.getMessageVersion() : directoryServerId2);
            if (createdTransaction != null) {
                context.transaction = createdTransaction;
            }
            // Read from the activity, so a transaction left by an earlier run is reused
            // when none was created.
            final Transaction transaction = context.transaction;
            if (transaction != null) {
                final AuthenticationRequestParameters authenticationRequestParameters = transaction.getAuthenticationRequestParameters();
                // When no transaction exists, fingerprintBody stays null and is still passed on.
                fingerprintBody = new PaymentFingerprintBody(authenticationRequestParameters.getDeviceData(), authenticationRequestParameters.getSDKTransactionID(), authenticationRequestParameters.getSDKAppID(), authenticationRequestParameters.getSDKReferenceNumber(), authenticationRequestParameters.getSDKEphemeralPublicKey(), authenticationRequestParameters.getMessageVersion());
            }
            // A present orderPaymentRequest takes precedence over all the flag-based routes.
            final OrderPaymentRequest orderPaymentRequest = (OrderPaymentRequest) arguments.getParcelable("orderPaymentRequest");
            if (orderPaymentRequest != null) {
                context.trackSlideToPay(orderPaymentRequest, fingerprintBody);
            }
            else {
                // Bundle getters return 0 and false for missing keys, so orderId is 0 when absent,
                // and a bundle with none of the flags set sends the body nowhere.
                final Long n = arguments.getLong("orderId");
                final String string = arguments.getString("category");
                final boolean boolean1 = arguments.getBoolean("FINGERPRINT_LOADED");
                final boolean boolean2 = arguments.getBoolean("FINGERPRINT_PAYMENT_METHOD");
                final boolean boolean3 = arguments.getBoolean("FINGERPRINT_VALIDATE_PAYMENT_METHOD");
                // The flags are checked in order and only the first true one acts:
                // FINGERPRINT_LOADED posts a PaymentFingerprintRequest on the EventBus, and the
                // other two call back into the activity.
                if (boolean1) {
                    context.challengeRequestData = new PaymentFingerprintRequest(n, string, fingerprintBody);
                    EventBus.getDefault().post(context.challengeRequestData);
                }
                else if (boolean2) {
                    context.onFingerprintBundleReady(arguments, fingerprintBody);
                }
                else if (boolean3) {
                    context.onFingerprintFetched(arguments, fingerprintBody);
                }
            }
        }
        catch (final Exception fingerPrintBody) {
            // Covers failures from initialize, createTransaction and the routing calls alike; the
            // activity's request is ended and the failure is reported to CrashReporter before the
            // service is cleaned up.
            context.onRequestFinished();
            context.runOnUiThread(new DispatchRunnable(this, 26));
            context.showProgress = true;
            CrashReporter.getInstance().recordException(new RuntimeException("3DS2 fingerPrintBody: " + fingerPrintBody));
            Log.i("3DS2>> ", "requestFingerPrintBody - exception: " + fingerPrintBody);
            try {
                // Cleanup failures are also reported and logged but not rethrown, so the cleanup
                // itself cannot end the task with an exception.
                ThreeDS2Service.INSTANCE.cleanup(context);
            }
            catch (final Exception cleanupException) {
                CrashReporter.getInstance().recordException(new RuntimeException("3DS2 clean: " + cleanupException));
                Log.i("3DS2>> ", "OrderMadeWithCreditEvent CLEANUP: " + cleanupException);
            }
        }
    }
}
