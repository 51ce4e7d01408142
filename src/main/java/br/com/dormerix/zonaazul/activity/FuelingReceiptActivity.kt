/*
 * Shows a fuel payment receipt, either at once from a FuelOrder passed in the intent or by
 * querying the order by id over the EventBus. The status reply drives what happens next: an
 * approved order is bound to the layout, a processing order triggers another query after 2500 ms,
 * and a rejected order shows a denial overlay. Replies to the order query and to odometer requests
 * are matched with == against orderRequest and odometerRequest, so replies belonging to other
 * requests are ignored. Back presses close an open odometer or vehicle sheet first and leave the
 * screen only when neither is open.
 */
package br.com.dormerix.zonaazul.activity

import android.os.Bundle

import androidx.databinding.DataBindingUtil

import br.com.dormerix.zonaazul.model.FuelOrder
import br.com.dormerix.zonaazul.utils.AppUtils as AppPrefs
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.utils.DialogUtils
import br.com.jalravo.bhz.R

import app.analytics.AnalyticsTracker as Analytics

import adapters.AdditionalInfoAdapter

import db.OdometerErrorEvent
import db.OdometerRequestEvent
import db.OdometerSavedEvent
import db.OrderQueryEvent
import app.events.OrderStatusEvent
import db.PaymentResponseEvent

import ui.ViewUtils

import app.ui2.BaseActivity
import j9.InputListener
import j9.SnackbarDismissListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import oc.OdometerBottomSheet
import oc.RegisterVehicleBottomSheet

import app.analytics2.DialogFactory

import pb.FuelingReceiptBinding

import zo.ReceiptActionListener

class FuelingReceiptActivity : BaseActivity() {

    lateinit var binding: FuelingReceiptBinding
    var additionalInfoAdapter: AdditionalInfoAdapter? = null
    lateinit var odometerBottomSheet: OdometerBottomSheet
    lateinit var registerVehicleOdometerBottomSheet: RegisterVehicleBottomSheet
    var orderRequest: OrderQueryEvent? = null
    var odometerRequest: OdometerRequestEvent? = null
    /**
     * getLongExtra always returns a value (0 when the extra is absent), so this is non-null once
     * onCreate has run.
     */
    var orderId: Long? = null
    var order: FuelOrder? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_fueling_receipt)

        val padding = AppPrefs.getStatusBarHeight(this)
        binding.contentLayout.setPadding(0, 0, 0, padding)

        order = intent.getParcelableExtra("fuelOrder")
        orderId = intent.getLongExtra("orderId", 0L)

        setSupportActionBar(binding.toolbarView.toolbar)
        showHomeButton = true

        binding.toolbarView.setTitle(R.string.fuel_control_navigation_title)
        // The close button runs the same sequence as the final back-press branch: set a false
        // result, go back, then track a "close" click.
        binding.toolbarView.closeButton.setOnClickListener {
            finishWithResult(false)
            goBack()
            Analytics.from(this).trackEvent(screenTag, "fueling", "click", "close", null, false)
        }

        additionalInfoAdapter = AdditionalInfoAdapter(this, R.layout.item_receipt_additional, 126, null)
        binding.additionalInfoList.adapter = additionalInfoAdapter
        ViewUtils.applyStyle(binding.additionalInfoList, 1)
        binding.additionalInfoList.isNestedScrollingEnabled = false

        // With an order in the intent, the receipt is bound at once and a success message is shown
        // for 1200 ms. No query is posted.
        if (order != null) {
            val snackbar = DialogFactory.createOverlayView(this, null)
            snackbar.showTimedMessage(null,
                    getString(R.string.fuel_shellbox_payment_approved_confirmation_message), 1200L, "SUCCESS")

            snackbar.setOnDismissListener(SnackbarDismissListener(this, 0))
            // Safe calls let a missing receipt pass null to the binding and to the adapter.
            binding.bindReceipt(order?.receipt)
            additionalInfoAdapter?.setItems(order?.receipt?.additionalInfos)

        } else if (orderId != null) requestData(true)

        odometerBottomSheet = OdometerBottomSheet(this)
        odometerBottomSheet.setListener(ReceiptActionListener(this, 29))

        registerVehicleOdometerBottomSheet = RegisterVehicleBottomSheet(this)
        registerVehicleOdometerBottomSheet.listener = InputListener(this, 2)
    }

    override fun onResume() {
        super.onResume()
        Analytics.from(this).onActivityResumed(this, screenTag)
    }

    override fun onBackPressed() {
        when {
            // Only one layer closes per press: the odometer sheet first, then the vehicle sheet,
            // then the screen.
            odometerBottomSheet.isShowing -> odometerBottomSheet.hide()
            registerVehicleOdometerBottomSheet.isOpen -> registerVehicleOdometerBottomSheet.close()
            else -> {
                finishWithResult(false)
                goBack()
                Analytics.from(this).trackEvent(screenTag, "fueling", "click", "close", null, false)
            }
        }
    }

    override fun requestData(showLoading: Boolean) {
        if (showLoading) binding.progress.show()

        // Each call replaces orderRequest with a new event. A reply is handled only if it equals
        // this latest object under OrderQueryEvent's equality.
        orderRequest = OrderQueryEvent(orderId)
        EventBus.getDefault().post(orderRequest)
    }

    @Subscribe
    fun onEvent(event: OrderStatusEvent) {
        val order = event.order

        if (event.request == orderRequest) {
            // A null order or any other status falls through with no branch taken, so the progress
            // indicator stays visible.
            when(order?.status) {
                "PAYMENT_APPROVED" -> {
                    binding.progress.hide()
                    binding.bindReceipt(order?.receipt)

                    if (additionalInfoAdapter != null)
                        additionalInfoAdapter?.setItems(order?.receipt?.additionalInfos)
                }

                "PROCESSING" -> {
                    // Polls: each PROCESSING reply schedules a fresh query with the loading
                    // indicator after 2500 ms. This repeats until another status arrives.
                    DelayUtils.runDelayed(this, {
                        requestData(true)
                    }, 2500L, false)
                }

                "PAYMENT_REJECTED" -> {
                    binding.progress.hide()
                    // Shows the payment-denied title in an overlay; the receipt is not bound.
                    DialogFactory.createOverlayView(this, null)
                            .show(1200L, getString(R.string.global_payment_denied_title))
                }
            }
        }
    }

    @Subscribe
    fun onEvent(event: PaymentResponseEvent) {
        // Only failures of the current order query hide the progress indicator and show the error.
        if (event.request == orderRequest) {
            binding.progress.hide()
            showError(event)
        }
    }

    @Subscribe
    fun onEvent(event: OdometerSavedEvent) {
        // Confirms a save only when the reply matches odometerRequest; the success message is
        // shown for 300 ms.
        if (event.request == odometerRequest) {
            binding.progress.hide()
            DialogFactory.createOverlayView(this, null).showTimedMessage(null, "Quilometragem salva!", 300L, "SUCCESS")
        }
    }

    @Subscribe
    fun onEvent(event: OdometerErrorEvent) {
        if (event.request == odometerRequest) {
            binding.progress.hide()
            // Errors from other odometer requests are ignored; the matching one is shown through
            // DialogUtils with this screen's tag.
            DialogUtils.showError(this, event, 1, screenTag)
        }
    }
}
