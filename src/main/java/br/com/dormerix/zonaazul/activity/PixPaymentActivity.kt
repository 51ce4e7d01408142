package br.com.dormerix.zonaazul.activity

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.OrderPaymentBinding
import app.analytics.AnalyticsTracker
import app.ui2.BaseActivity
import br.com.dormerix.zonaazul.model.Order
import br.com.jalravo.bhz.R
import callbacks.PixCountDownListener

/**
 * Pays a pending order with Pix (activity_pix_payment): opened with the order under
 * "pendingOrder", its category under "paymentType" and the request code under "REQUEST_CODE".
 * The screen's content is driven by PixPaymentBinding; the fields below are what the other Pix
 * classes (PixPaymentListener, the cancel confirmation) read and set.
 */
class PixPaymentActivity : BaseActivity() {

    /** The screen's binding; the count-down view switches it to the expired state. */
    lateinit var binding: OrderPaymentBinding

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

    /*
     * The cancel request posted for the order's category when the user confirms the cancel
     * dialog (SwitchingCallback.onToggle); each is kept so its reply can be matched to it.
     */
    @JvmField var cancelBalanceEvent: app.events.IdRequest? = null
    @JvmField var cancelCorporateEvent: app.events.PaymentContext? = null
    @JvmField var cancelVehicleDebitEvent: app.events.CodeAndId? = null
    @JvmField var cancelFineAppealEvent: app.events.VehicleHolder2? = null
    @JvmField var cancelChargebackEvent: app.events.LongHolderB2? = null
    @JvmField var cancelMicroInsuranceEvent: app.events.LongHolder3? = null
    @JvmField var cancelRegularizationEvent: app.events.TimestampHolder3? = null
    @JvmField var cancelParkingEvent: app.events.LongHolderB? = null
    @JvmField var cancelPrebookingEvent: app.events.LongHolderC? = null
    @JvmField var cancelUnivatesEvent: events.CancelUnivatesOrderEvent? = null
    @JvmField var cancelMonthlyParkingEvent: app.events.IdHolderLh? = null
    @JvmField var cancelFuelEvent: app.events.RenewalHolder? = null
    @JvmField var cancelOrderEvent: app.events.LongValueHolder2? = null
    @JvmField var cancelTagEvent: app.events.StringLongPair? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pix_payment)

        order = intent.getParcelableExtra("pendingOrder")
        binding.countDownTimeView.setListener(PixCountDownListener(this))
        binding.setOrder(order)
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
