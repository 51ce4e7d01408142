package app.dialog.listener

import app.util.messages.PinListener
import br.com.dormerix.zonaazul.activity.dialog.ProductBuyDialog
import br.com.dormerix.zonaazul.model.PaymentMethod

/**
 * PIN listener when no code is stored: a verified PIN confirms the payment. Where the method
 * allows biometrics, the PIN is first offered for storing (the prompt's result then finishes).
 */
class TfaFallbackListener(val dialog: ProductBuyDialog, val paymentMethod: PaymentMethod?) : PinListener {

    override fun onPinCleared() {}

    override fun onPinEntered(pin: String?) {
        // The verified PIN is the TFA answer the caller reads under "tfa" for the order request.
        dialog.intent.putExtra("tfa", pin)
        if (pin != null && paymentMethod?.getBiometricsAllowed() == true) {
            dialog.startBiometricAuth(pin, null, "KEY_FINGERPRINT_CODE_VALUE")
        } else {
            dialog.finishWithPayment(false)
        }
    }
}
