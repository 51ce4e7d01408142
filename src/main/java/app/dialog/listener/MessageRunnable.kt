package app.dialog.listener

import br.com.dormerix.zonaazul.activity.dialog.ProductBuyDialog

/**
 * Biometric results of the payment confirmation dialog, run on the UI thread.
 * kind 0: the prompt failed or was cancelled; message is the PIN being stored (null when reading).
 * kind 1: the stored code was read; message is the decrypted code (null when it could not be read).
 */
class MessageRunnable(val message: String?, val dialog: ProductBuyDialog, val kind: Int) : Runnable {

    override fun run() {
        val pinView = dialog.binding.pinConfirmView
        if (kind == 0 && message != null) {
            // The PIN was already verified; only storing it for biometrics failed.
            dialog.finishWithPayment(false)
        } else if (kind == 1 && message != null) {
            pinView.setDigits(message)
            pinView.verifyPin()
        } else {
            // Without a biometric result the PIN is typed by hand.
            pinView.binding.input.isEnabled = true
            pinView.binding.input.requestFocus()
        }
    }
}
