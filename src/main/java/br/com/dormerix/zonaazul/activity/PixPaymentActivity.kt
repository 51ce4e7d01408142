package br.com.dormerix.zonaazul.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.databinding.OrderPaymentBinding
import app.analytics.AnalyticsTracker
import app.events.OrderEvent
import app.events.WalletOrderFailure
import app.events.WalletOrderRequestWrapper
import app.sheet.HelpListBottomSheet
import app.sheet.SlideConfirmBottomSheet
import app.ui2.BaseActivity
import app.ui2.PixPaymentListener
import app.util.messages.ItemSheet
import br.com.dormerix.zonaazul.model.BasicOption
import br.com.dormerix.zonaazul.model.HelpItem
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.Product
import br.com.dormerix.zonaazul.model.ProductOrder
import br.com.dormerix.zonaazul.model.Redeem
import br.com.dormerix.zonaazul.model.WalletOrderRequest
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R
import callbacks.PixCountDownListener
import common.SwitchingCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import session.SessionStore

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
    @JvmField var cancelFineAppealEvent: app.events.FineAppealOrderCancelHolder? = null
    @JvmField var cancelChargebackEvent: app.events.ChargebackOrderCancelHolder? = null
    @JvmField var cancelMicroInsuranceEvent: app.events.MicroInsuranceOrderCancelHolder? = null
    @JvmField var cancelRegularizationEvent: app.events.RegularizationOrderCancelHolder? = null
    @JvmField var cancelParkingEvent: app.events.ParkingOrderCancelHolder? = null
    @JvmField var cancelPrebookingEvent: app.events.PrebookingOrderCancelHolder? = null
    @JvmField var cancelUnivatesEvent: events.CancelUnivatesOrderEvent? = null
    @JvmField var cancelMonthlyParkingEvent: app.events.DeleteMonthlyParkingOrderRequest? = null
    @JvmField var cancelFuelEvent: app.events.RenewalHolder? = null
    @JvmField var cancelOrderEvent: app.events.OrderCancelHolder? = null
    @JvmField var cancelTagEvent: app.events.StringLongPair? = null

    /** The order request that the generate button posts; its reply is matched by identity. */
    @JvmField var orderRequest: WalletOrderRequestWrapper? = null

    /** A chargeback's order (payment/chargedback/order), as the bank slip screen posts it. */
    @JvmField var chargebackRequest: app.events.ChargebackRequestHolder? = null

    /** A debt's order (tax/{type}/order: IPVA, fines, licensing, CRLV), as the bank slip screen posts it. */
    @JvmField var taxRequest: app.events.TaxOrderHolder? = null

    /** "Cancelar pagamento"'s confirmation; its listener is SwitchingCallback, whose onToggle (any kind) posts the order's cancel. */
    lateinit var cancelSlideConfirmBottomSheet: SlideConfirmBottomSheet

    /** "Como pagar com Pix": helpItems under payment_pix_help_title. */
    lateinit var helpListBottomSheet: HelpListBottomSheet

    /** The Pix steps that the help sheet lists (payment_pix_help_steps), numbered from 1. */
    val helpItems: List<HelpItem> by lazy { resources.getStringArray(R.array.payment_pix_help_steps).mapIndexed { i, step -> HelpItem("${i + 1}", step) } }

    /** The app bar's options (CANCEL, HOW_TO, REPORT); a pick goes to PixPaymentListener. */
    lateinit var optionsSheet: ItemSheet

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
        showPixCode()
        binding.closeButton.setOnClickListener { generateOrCopy() }
        cancelSlideConfirmBottomSheet = SlideConfirmBottomSheet(this).apply { listener = SwitchingCallback(this@PixPaymentActivity, 1) }
        // The help sheet's button ("Cancelar pagamento") opens the cancel, as the options' CANCEL does.
        helpListBottomSheet = HelpListBottomSheet(this).apply { listener = object : app.sheet.HelpListSheetListener {
            override fun onAction(index: Int) = PixPaymentListener(this@PixPaymentActivity).onItemClick(this@apply, BasicOption("CANCEL")) } }
        optionsSheet = ItemSheet(this).apply {
            setup(null, R.layout.item_combo_basic_option, 125, listOf(
                BasicOption("CANCEL", getString(R.string.global_cancel_payment_button_title)),
                BasicOption("HOW_TO", getString(R.string.payment_pix_help_title)),
                BasicOption("REPORT", getString(R.string.global_report_problem))))
            setItemEventListener(PixPaymentListener(this@PixPaymentActivity))
        }
        binding.appBar.dotsButton.setOnClickListener { optionsSheet.show() }
    }

    /** Leaving hands the screen's intent, with its order ("pendingOrder"), back to the caller, as the bank slip screen does. */
    override fun onBackPressed() {
        setResult(RESULT_CANCELED, intent)
        super.onBackPressed()
    }

    /**
     * Opened from the payment choice there is no order yet: the button generates it, as the bank
     * slip screen orders credit (a chargeback, or a debt's order). With an order the button copies its Pix code.
     */
    fun generateOrCopy() {
        val current = order
        if (current == null) {
            val total = intent.getParcelableExtra<ProductOrder>("productOrder")?.total
                ?: intent.getParcelableExtra<Product>("product")?.total
            val redeem = intent.getParcelableExtra<Redeem>("redeem")
            binding.loadingView.show()
            if (category == "CHARGEBACK") {
                chargebackRequest = app.events.ChargebackRequestHolder(br.com.dormerix.zonaazul.model.ChargebackOrderRequest("PIX", total))
                EventBus.getDefault().post(chargebackRequest)
                return
            }
            if (category == "IPVA" || category == "FINES" || category == "LICENSING" || category == "CRLV") {
                // The debt's own order, as the bank slip screen posts it (FINES under "tickets").
                val request = intent.getParcelableExtra<br.com.dormerix.zonaazul.model.TaxOrderRequest>("taxOrderRequest")
                request?.serviceFeeSegment = br.com.dormerix.zonaazul.utils.AppUtils.getConfigString("service_fee_segment")
                taxRequest = app.events.TaxOrderHolder((if (category == "FINES") "tickets" else category)?.lowercase(java.util.Locale.getDefault()), request)
                EventBus.getDefault().post(taxRequest)
                return
            }
            orderRequest = WalletOrderRequestWrapper(WalletOrderRequest(total, null, "PIX", redeem?.code,
                document = SessionStore.getUser()?.document))
            EventBus.getDefault().post(orderRequest)
        } else {
            getSystemService(ClipboardManager::class.java)?.setPrimaryClip(ClipData.newPlainText("Pix", current.qrCode))
            binding.setBusy(true)
        }
    }

    private fun showPixCode() {
        findViewById<TextView>(R.id.code_text)?.text = order?.qrCode
    }

    @Subscribe(sticky = true)
    fun onEvent(event: OrderEvent) {
        if (event.request !== orderRequest) return
        EventBus.getDefault().removeStickyEvent(event)
        binding.loadingView.hide()
        order = event.order
        intent.putExtra("pendingOrder", order)
        binding.setOrder(order)
        showPixCode()
    }

    @Subscribe
    fun onEvent(event: app.events.OrderCheckoutEvent) {
        if (event.request !== chargebackRequest) return
        binding.loadingView.hide()
        order = event.order
        intent.putExtra("pendingOrder", order)
        binding.setOrder(order)
        showPixCode()
    }

    @Subscribe
    fun onEvent(event: app.events.TaxDebitOrderEventAlt) {
        if (event.request !== taxRequest) return
        binding.loadingView.hide()
        val tax = event.order
        order = Order(tax.id, tax.paymentMethod, tax.paymentType, null, tax.total, tax.dueDate, tax.documentNumber, tax.qrCode,
            tax.paymentUrl, tax.status, null, null, null, tax.category, tax.remainingTime)
        intent.putExtra("pendingOrder", order)
        binding.setOrder(order)
        showPixCode()
    }

    @Subscribe
    fun onEvent(event: app.events.RestrictionFailure) {
        if (event.request !== taxRequest) return
        binding.loadingView.hide()
        ValidationUtils.handleError(this, event, 1, screenName)
    }

    @Subscribe
    fun onEvent(event: app.events.ChargebackOrderCreateFailure) {
        if (event.request !== chargebackRequest) return
        binding.loadingView.hide()
        ValidationUtils.handleError(this, event, 1, screenName)
    }

    @Subscribe(sticky = true)
    fun onEvent(event: WalletOrderFailure) {
        if (event.request !== orderRequest) return
        EventBus.getDefault().removeStickyEvent(event)
        binding.loadingView.hide()
        ValidationUtils.handleError(this, event, 1, screenName)
    }

    /** The cancel's confirm (SwitchingCallback.onToggle) covers the screen while its request runs. */
    override fun showLoading() {
        binding.loadingView.show()
    }

    /*
     * The cancels' replies, matched to the request posted by identity, as the bank slip screen
     * answers its cancels: a success closes the screen as canceled, a failure shows its error.
     */
    @Subscribe(sticky = true) fun onEvent(event: app.events.SettingsLoad) = canceled(event, cancelBalanceEvent)
    @Subscribe(sticky = true) fun onEvent(event: app.events.BalanceOrderCancelFailure) = cancelFailed(event, cancelBalanceEvent)
    @Subscribe(sticky = true) fun onEvent(event: app.events.ResumeEvent) = canceled(event, cancelCorporateEvent)
    @Subscribe(sticky = true) fun onEvent(event: app.events.CorporateOrderCancelFailure) = cancelFailed(event, cancelCorporateEvent)
    @Subscribe(sticky = true) fun onEvent(event: app.events.VehicleDebitOrderCanceledEvent) = canceled(event, cancelVehicleDebitEvent)
    @Subscribe(sticky = true) fun onEvent(event: app.events.DuplicateFailure) = cancelFailed(event, cancelVehicleDebitEvent)
    @Subscribe(sticky = true) fun onEvent(event: app.events.CloseEvent) = canceled(event, cancelChargebackEvent)
    @Subscribe(sticky = true) fun onEvent(event: app.events.ChargebackOrderCancelFailure) = cancelFailed(event, cancelChargebackEvent)
    @Subscribe(sticky = true) fun onEvent(event: app.events.RegularizationOrderDeletedEvent) = canceled(event, cancelRegularizationEvent)
    @Subscribe(sticky = true) fun onEvent(event: app.events.RegularizationOrderDeleteFailure) = cancelFailed(event, cancelRegularizationEvent)
    @Subscribe(sticky = true) fun onEvent(event: app.events.StartAckEvent) = canceled(event, cancelTagEvent)
    @Subscribe(sticky = true) fun onEvent(event: app.events.ActivationFailure) = cancelFailed(event, cancelTagEvent)
    @Subscribe(sticky = true) fun onEvent(event: app.events.OrderCancelledEvent) = canceled(event, cancelOrderEvent)
    @Subscribe(sticky = true) fun onEvent(event: app.events.OrderCancelFailure) = cancelFailed(event, cancelOrderEvent)
    @Subscribe(sticky = true) fun onEvent(event: app.events.FineAppealOrderCanceledEvent) = canceled(event, cancelFineAppealEvent)
    @Subscribe(sticky = true) fun onEvent(event: app.events.FineAppealOrderCancelFailure) = cancelFailed(event, cancelFineAppealEvent)
    @Subscribe(sticky = true) fun onEvent(event: app.events.OrderDeleted) = canceled(event, cancelMicroInsuranceEvent)
    @Subscribe(sticky = true) fun onEvent(event: app.events.DeleteOrderFailed) = cancelFailed(event, cancelMicroInsuranceEvent)
    @Subscribe(sticky = true) fun onEvent(event: app.events.EmptyAckEvent) = canceled(event, cancelParkingEvent)
    @Subscribe(sticky = true) fun onEvent(event: app.events.ErrorEventWithCode) = cancelFailed(event, cancelParkingEvent)
    @Subscribe(sticky = true) fun onEvent(event: app.events.BookingOrderDeletedEvent) = canceled(event, cancelPrebookingEvent)
    @Subscribe(sticky = true) fun onEvent(event: app.events.PrebookingOrderCancelFailure) = cancelFailed(event, cancelPrebookingEvent)
    @Subscribe(sticky = true) fun onEvent(event: app.events.IdHolderLhDone) = canceled(event, cancelMonthlyParkingEvent)
    @Subscribe(sticky = true) fun onEvent(event: app.events.IdHolderLhFailed) = cancelFailed(event, cancelMonthlyParkingEvent)
    @Subscribe(sticky = true) fun onEvent(event: app.events.RefreshEvent) = canceled(event, cancelFuelEvent)
    @Subscribe(sticky = true) fun onEvent(event: app.events.FuelingOrderCancelFailure) = cancelFailed(event, cancelFuelEvent)

    private fun canceled(event: base.BaseEvent, request: Any?) {
        if (event.request !== request) return
        EventBus.getDefault().removeStickyEvent(event)
        // Result 5 with the notification bundle tells the caller to show payment_pix_cancel_confirmation_message.
        intent.putExtra("NOTIFICATION_MESSAGE_BUNDLE", bookingcommon.AnalyticsBundles.bundleOf("NOTIFICATION_TYPE", "pendingPixCanceled"))
        intent.putExtra("canceled", true)
        setResult(5, intent)
        finish()
        transitionFromLeft()
    }

    private fun cancelFailed(event: failure.BaseFailure, request: Any?) {
        if (event.request !== request) return
        EventBus.getDefault().removeStickyEvent(event)
        binding.loadingView.hide()
        ValidationUtils.handleError(this, event, 1, screenName)
    }

    /** Google Pay readiness (from PixPaymentListener): its button shows only when Google Pay is ready. */
    fun setGooglePayAvailable(available: Boolean) {
        googlePayAvailable = available
        findViewById<View>(R.id.google_pay_payment_button)?.visibility = if (available) View.VISIBLE else View.GONE
    }
}
