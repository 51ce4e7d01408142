package br.com.dormerix.zonaazul.googlepay

import android.content.Context
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import config.GatewayConfig
import kotlin.jvm.JvmField

/**
 * Wrapper for Google Pay API interactions.
 *
 * Checks whether Google Pay is available by calling [postMethod]; the result is kept as a
 * [GooglePayIsReadyEvent] and is available through [googlePayIsReadyEvent].
 */
class GooglePayService(context: Context?) {

    // A client for interacting with the Google Pay API.
    val paymentsClient: PaymentsClient
    /**
     * Stays null until a readiness check completes, and later reads reuse it.
     */
    private var isReadyEvent: GooglePayIsReadyEvent? = null

    init {
        val options = Wallet.WalletOptions.Builder().apply { setEnvironment(GatewayConfig.ENVIRONMENT) }.build()
        // A null context throws here, so the service cannot be built without one.
        paymentsClient = Wallet.getPaymentsClient(context!!, options)
    }

    /**
     * Determine the user's ability to pay with a payment method supported by the app.
     */
    private fun postMethod(checkPaymentMethods: Boolean) {
        // The result arrives asynchronously, and isReadyEvent stays null until the listener runs.
        val task = GooglePayUtils.isReadyToPay(paymentsClient, checkPaymentMethods)
        task.addOnCompleteListener { completedTask ->
            onReadyResult(this, checkPaymentMethods, completedTask)
        }
    }

    /**
     * @return the already available [GooglePayIsReadyEvent] if Google Pay was previously
     * checked by calling [postMethod] or;
     * an empty [GooglePayIsReadyEvent] while no check has finished yet.
     */
    val googlePayIsReadyEvent: GooglePayIsReadyEvent
        get() {
            var event = isReadyEvent
            // Before any check completes, each read starts a check and returns a not-ready
            // placeholder, so callers must read again later for the real answer.
            if (event == null) {
                // no event
                loadGooglePayIsReady()
                event = GooglePayIsReadyEvent(isReady = false, hasPaymentMethod = false)
            }
            return event
        }

    fun loadGooglePayIsReady() {
        // A check started but not yet finished leaves isReadyEvent null, so repeated calls can
        // start overlapping checks.
        if (isReadyEvent == null) {
            postMethod(true)
        }
    }

    /**
     * hasPaymentMethod is true only when readiness was confirmed by the check that required an
     * existing payment method.
     */
    class GooglePayIsReadyEvent(
        @JvmField val isReady: Boolean,
        @JvmField val hasPaymentMethod: Boolean,
    )

    companion object {
        /**
         * Helper method for checking task result status and acting accordingly.
         *
         * @param task The Task that results from [GooglePayUtils.isReadyToPay].
         */
        fun onReadyResult(
            googlePayService: GooglePayService,
            checkPaymentMethods: Boolean,
            task: Task<Boolean>,
        ) {
            try {
                val result = task.getResult(
                    ApiException::class.java
                ) as Boolean
                // A true result records readiness, and hasPaymentMethod mirrors whether this check
                // required an existing payment method.
                if (result) {
                    // show Google as payment option
                    googlePayService.isReadyEvent = GooglePayIsReadyEvent(true, checkPaymentMethods)
                } else {
                    // A false result with the stricter check retries once without it. For example,
                    // a device that supports Google Pay but has no saved card ends as (true,
                    // false).
                    if (checkPaymentMethods) { // an existing payment method was required
                        googlePayService.postMethod(
                            false
                        ) // now we check regardless if there is a payment method available
                    } else {
                        googlePayService.isReadyEvent =
                            GooglePayIsReadyEvent(isReady = false, hasPaymentMethod = false)
                    }
                }
            } catch (exception: ApiException) { // google pay isn't available
                // Any API failure is recorded as not ready, so no further retry happens.
                googlePayService.isReadyEvent =
                    GooglePayIsReadyEvent(isReady = false, hasPaymentMethod = false)
            }
        }
    }
}
