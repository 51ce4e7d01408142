package br.com.dormerix.zonaazul.googlepay

import android.app.Activity
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import config.GatewayConfig
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.jvm.JvmStatic
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Contains helper methods for interacting with the Google Pay APIs.
 */
object GooglePayUtils {
    /**
     * Payment method type names.
     */
    object TYPE {
        const val CARD: String = "CARD"
        const val BANK_ACCOUNT: String = "BANK_ACCOUNT"
    }

    /**
     * @param total the total price for payment.
     * @param qrCode dynamic PIX qr code.
     * @return Google Pay API version, payment methods supported by the gateway for pix.
     */
    @JvmStatic
    fun createBankPaymentDataRequest(total: String?, qrCode: String?): PaymentDataRequest {
        val paymentDataRequest: PaymentDataRequest
        try {
            // Only the PIX bank method is offered here, with no tokenization specification.
            val paymentDataRequestJson: String = getBaseRequest()
                .put("allowedPaymentMethods", JSONArray().put(getBankPaymentMethod(qrCode)))
                .put("transactionInfo", getTransactionInfo(total))
                .toString()
            paymentDataRequest = PaymentDataRequest.fromJson(paymentDataRequestJson)
        } catch (e: JSONException) {
            // JSON building errors are rethrown unchecked, so callers need not declare
            // JSONException.
            throw RuntimeException(e)
        }
        return paymentDataRequest
    }

    /**
     * @param price the total price for payment.
     * @param accessTypes access type for payment device, for example credit or debit.
     * @return Google Pay API version, payment methods supported by the gateway.
     */
    @JvmStatic
    fun createPaymentDataRequest(price: String?, accessTypes: List<String>?): PaymentDataRequest {
        val paymentDataRequest: PaymentDataRequest
        try {
            val paymentDataRequestJson: String = getBaseRequest()
                .put("allowedPaymentMethods", JSONArray().put(getCardPaymentMethod(accessTypes)))
                .put("transactionInfo", getTransactionInfo(price))
                .toString()
            paymentDataRequest = PaymentDataRequest.fromJson(paymentDataRequestJson)
        } catch (e: JSONException) {
            throw RuntimeException(e)
        }
        return paymentDataRequest
    }

    /**
     * @param activity is used by the Google Pay API for various operations.
     * @return a Google Pay API client configured to assist in resolving user errors.
     */
    @JvmStatic
    fun createPaymentsClient(activity: Activity?): PaymentsClient {
        // Built the same way as the service's client, so both target the same configured
        // environment.
        val paymentsOptions: Wallet.WalletOptions = Wallet.WalletOptions.Builder()
            .setEnvironment(GatewayConfig.ENVIRONMENT)
            .build()
        return Wallet.getPaymentsClient(activity!!, paymentsOptions)
    }

    /**
     * Value is stored in memory in micro
     * units of whichever currency (e.g., 12_500_000 equals $12.50).
     */
    private val MICROS: BigDecimal = BigDecimal(1000000.0)

    /**
     * @param priceMicros price to format, zero when null
     * @return the price formatted with two decimal places.
     */
    @JvmStatic
    fun formatValueAsString(priceMicros: Float?): String {
        // The input is scaled as given and never divided by MICROS. For example, 12.5f gives
        // "12.50", and null gives "0.00".
        val value: BigDecimal = BigDecimal(priceMicros?.toDouble() ?: 0.0)
        // HALF_EVEN rounds a tie to the even cent.
        return value.setScale(
            2,
            RoundingMode.HALF_EVEN
        ).toString()
    }

    /**
     * Both plain card numbers and device tokens with 3DS cryptograms are accepted.
     */
    private fun getAllowedCardAuthMethods(): JSONArray {
        return JSONArray()
            .put("PAN_ONLY")
            .put("CRYPTOGRAM_3DS")
    }

    /**
     * @param accesses list os card access info
     */
    private fun getAllowedCardNetworks(accesses: List<String>?): JSONArray {
        val credit: Boolean
        val debit: Boolean
        // A null list allows all networks, but an empty list allows none, giving an empty network
        // array.
        if (accesses != null) {
            // Matching is exact and case-sensitive, so "credit" enables nothing.
            credit = accesses.contains("CREDIT")
            debit = accesses.contains("DEBIT")
        } else {
            credit = true
            debit = true
        }

        val supportedNetworks: JSONArray = JSONArray()
        if (credit) {
            supportedNetworks
                .put("AMEX")
                .put("DISCOVER")
                .put("MASTERCARD")
                .put("VISA")
                .put("ELO")
        }
        if (debit) {
            supportedNetworks
                .put("ELO_DEBIT")
                .put("MAESTRO")
                .put("ELECTRON")
        }
        return supportedNetworks
    }

    /**
     * @return a base pix payment method object.
     */
    @JvmStatic
    fun getBankPaymentMethod(qrData: String?): JSONObject {
        return JSONObject()
            .put("type", TYPE.BANK_ACCOUNT)
            .put("processingSpecification", getProcessSpecification(qrData))
    }

    @Throws(JSONException::class)
    private fun getProcessSpecification(qrData: String?): JSONObject {
        val jObject: JSONObject = JSONObject()
            .put("type", "PIX")

        // A null QR code leaves out the parameters object completely instead of sending a null
        // value.
        if (qrData != null) {
            jObject.put("parameters", JSONObject().put("dynamicQrCode", qrData))
        }

        return jObject
    }

    /**
     * @param accesses list os card access info
     * @return a base card payment method object.
     */
    @JvmStatic
    fun getBaseCardPaymentMethod(accesses: List<String>?): JSONObject {
        val cardPaymentMethod: JSONObject = JSONObject()
        cardPaymentMethod.put("type", TYPE.CARD)

        val parameters: JSONObject = JSONObject()
            .put("allowedAuthMethods", getAllowedCardAuthMethods())
            .put("allowedCardNetworks", getAllowedCardNetworks(accesses))
            .put("assuranceDetailsRequired", true)

        cardPaymentMethod.put("parameters", parameters)
        return cardPaymentMethod
    }

    /**
     * @return the structure of an API request.
     */
    @Throws(JSONException::class)
    private fun getBaseRequest(): JSONObject {
        val jObject: JSONObject = JSONObject()
            .put("apiVersion", 2)
            .put("apiVersionMinor", 0)
        return jObject
    }

    /**
     * @param accesses list os card access info
     * @return the card payment method with its tokenization specification.
     */
    @Throws(JSONException::class)
    private fun getCardPaymentMethod(accesses: List<String>?): JSONObject {
        // The tokenization specification is added only here, not in the base method used by
        // isReadyToPay.
        val cardPaymentMethod: JSONObject = getBaseCardPaymentMethod(accesses)
        cardPaymentMethod.put("tokenizationSpecification", getTokenizationSpecification())
        return cardPaymentMethod
    }

    /**
     * Provide Google Pay API with a payment amount, currency, and amount status.
     *
     * @return transaction info, suitable for use as transactionInfo property of PaymentDataRequest.
     */
    @Throws(JSONException::class)
    private fun getTransactionInfo(transactionAmount: String?): JSONObject {
        val transactionInfo: JSONObject = JSONObject()
        // A null amount leaves totalPrice out, even though the status is still declared FINAL.
        if (transactionAmount != null) {
            transactionInfo.put("totalPrice", transactionAmount)
        }
        transactionInfo.put("totalPriceStatus", "FINAL")
        transactionInfo.put("currencyCode", CURRENCY_CODE)
        transactionInfo.put("countryCode", COUNTRY_CODE)
        return transactionInfo
    }

    /**
     * Verify the user's ability to pay with a payment method supported by the app.
     *
     * @return the task resolving whether the user is ready to pay with Google.
     */
    @JvmStatic
    fun isReadyToPay(
        client: PaymentsClient,
        existingPaymentMethodRequired: Boolean,
    ): Task<Boolean> {
        try {
            val paymentMethods: JSONArray = JSONArray()
            // The readiness check passes null accesses, so it asks about every credit and debit
            // network.
            paymentMethods.put(getBaseCardPaymentMethod(null))

            val isReadyToPayJson: String = getBaseRequest()
                .put("allowedPaymentMethods", paymentMethods)
                .put("existingPaymentMethodRequired", existingPaymentMethodRequired)
                .also { Log.i("GOOGLEPAY>>", "json: $it") }
                .toString()
            val req: IsReadyToPayRequest = IsReadyToPayRequest.fromJson(isReadyToPayJson)

            return client.isReadyToPay(req)
        } catch (e: JSONException) {
            throw RuntimeException(e)
        }
    }

    private const val COUNTRY_CODE: String = "BR"

    private const val CURRENCY_CODE: String = "BRL"

    private const val GATEWAY_TOKENIZATION_NAME: String = "adyen"

    private const val GATEWAY_TOKENIZATION_PARAMETERS_MERCHANT_ID: String = "YOUR_GATEWAY_MERCHANT_ID"

    /**
     * Maps Google Pay network names back to access types. Only the three debit networks give
     * DEBIT; any other value, null included, gives CREDIT.
     */
    @JvmStatic
    fun getCardType(access: String?): String {
        // Comparison ignores case, so "maestro" and "MAESTRO" both count as debit.
        if (access != null &&
            (access.equals("ELO_DEBIT", ignoreCase = true) ||
                access.equals("MAESTRO", ignoreCase = true) ||
                access.equals("ELECTRON", ignoreCase = true))
        ) {
            return "DEBIT"
        }
        return "CREDIT"
    }

    object STATUS {
        const val PENDING: String = "PENDING"
        const val COMPLETED: String = "COMPLETED"
        const val FAILED: String = "FAILED"
    }

    /**
     * @return PaymentMethod tokenization configuration
     */
    @Throws(JSONException::class)
    private fun getTokenizationSpecification(): JSONObject {
        val tokenizationSpec: JSONObject = JSONObject()
        tokenizationSpec.put("type", "PAYMENT_GATEWAY")
        tokenizationSpec.put(
            "parameters",
            JSONObject()
                .put("gateway", GATEWAY_TOKENIZATION_NAME)
                .put("gatewayMerchantId", GATEWAY_TOKENIZATION_PARAMETERS_MERCHANT_ID)
        )

        return tokenizationSpec
    }
}
