package checkout

import br.com.dormerix.zonaazul.activity.VehicleCRLVCheckoutActivity

/**
 * Deferred work of the CRLV checkout screen, run 2.5 s after a reply: kind 0 (the order was
 * posted) fetches the order, kind 1 (a checkout read to be paid at once) ends the loading and goes
 * on with checkout, kinds 2 and 3 (a checkout or fetched order with an order) check its status.
 */
class CheckoutRunnable(val activity: VehicleCRLVCheckoutActivity, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                activity.paymentStep = "FETCH_ORDER"
                activity.onConnectivityChanged(false)
            }
            1 -> {
                activity.onRequestFinished()
                activity.continueCheckout()
            }
            else -> activity.checkOrderStatus(false)
        }
    }
}
