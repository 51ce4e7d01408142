package app.sheets

import br.com.dormerix.zonaazul.model.PaymentOption

/** Told which payment option the user picked in a payment options list. */
interface PaymentOptionsListener {
    fun onPaymentOptionSelected(item: PaymentOption?)
}
