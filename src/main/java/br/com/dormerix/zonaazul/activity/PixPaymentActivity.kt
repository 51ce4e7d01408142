package br.com.dormerix.zonaazul.activity

import android.os.Bundle
import android.view.View
import app.analytics.AnalyticsTracker
import app.ui2.BaseActivity
import br.com.dormerix.zonaazul.model.Order
import br.com.jalravo.bhz.R

/**
 * Pays a pending order with Pix (activity_pix_payment): opened with the order under
 * "pendingOrder", its category under "paymentType" and the request code under "REQUEST_CODE".
 * The screen's content is driven by PixPaymentBinding; the fields below are what the other Pix
 * classes (PixPaymentListener, the cancel confirmation) read and set.
 */
class PixPaymentActivity : BaseActivity() {

    @JvmField
    var order: Order? = null

    /** The order's category ("BALANCE", "CORPORATE", "TAG" ...); the order's own when not passed. */
    @JvmField
    var category: String? = null

    /** Where the payment was started from, reported with the tracked actions. */
    @JvmField
    var origin: String? = null

    /** Set once the user answered the cancel confirmation. */
    @JvmField
    var dialogAnswered: Boolean = false

    @JvmField
    var googlePayAvailable: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pix_payment)

        order = intent.getParcelableExtra("pendingOrder")
        category = intent.getStringExtra("paymentType") ?: order?.category
        origin = intent.getStringExtra("EXTRA_GTM_TRACKING_SOURCE")
        screenName = AnalyticsTracker.getScreenName(null, R.string.screen_pix_confirmation, this)
        setGooglePayAvailable(false)
    }

    /** Google Pay readiness (from PixPaymentListener): its button shows only when Google Pay is ready. */
    fun setGooglePayAvailable(available: Boolean) {
        googlePayAvailable = available
        findViewById<View>(R.id.google_pay_payment_button)?.visibility = if (available) View.VISIBLE else View.GONE
    }
}
