package app.dialog.listener

import app.util.messages.PinListener
import br.com.dormerix.zonaazul.activity.dialog.ProductBuyDialog

/** PIN listener when the code is stored for biometrics: a verified PIN confirms the payment. */
class TfaListener(val dialog: ProductBuyDialog) : PinListener {

    override fun onPinCleared() {}

    override fun onPinEntered(pin: String?) {
        // The verified PIN is the TFA answer the caller reads under "tfa" for the order request.
        dialog.intent.putExtra("tfa", pin)
        dialog.finishWithPayment(false)
    }
}
