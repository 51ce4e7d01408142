package app.dialog.listener

import app.util.messages.PinListener
import br.com.dormerix.zonaazul.activity.dialog.ProductBuyDialog

/** PIN listener when the code is stored for biometrics: a verified PIN confirms the payment. */
class TfaListener(val dialog: ProductBuyDialog) : PinListener {

    override fun onPinCleared() {}

    override fun onPinEntered(pin: String?) {
        dialog.finishWithPayment(false)
    }
}
