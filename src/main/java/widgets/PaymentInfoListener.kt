package widgets

import br.com.dormerix.zonaazul.model.PaymentOption

/** Actions of a payment summary: pay with an option, open its info, or open the options list. */
interface PaymentInfoListener {
    fun onPay(paymentOption: PaymentOption?)

    fun onInfoClicked()

    fun onPaymentOptionsClicked()
}
