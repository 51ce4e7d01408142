/*
 * Shows a Compose screen from which the user either asks for the vehicle to be brought by valet or
 * opens ticket payment, then reacts to the bus events that answer that request. Screen state lives
 * in three mutableStateOf holders: parkingCheckoutState feeds the composable, loadingState drives
 * the loading overlay and orderState keeps the last order received. Each @Subscribe handler first
 * compares the event's request with requestKey, so answers to other requests are ignored. A
 * returned order hands over to EstaparPayVehicleValetActivity and closes this screen. A checkout,
 * or a failure that carries checkout data, opens EstaparPayTicketActivity, and when that returns
 * an order under requestCode2 this screen closes as well.
 */
package br.com.dormerix.zonaazul.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import br.com.dormerix.zonaazul.model.EstaparPayValetViewModel
import br.com.dormerix.zonaazul.model.ParkingCheckout
import br.com.dormerix.zonaazul.model.ParkingOrder
import br.com.dormerix.zonaazul.model.ValetStatus
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.jalravo.bhz.R
import org.greenrobot.eventbus.Subscribe
import app.ui3.LoadingViewCompose
import app.ui3.ToolBar
import androidx.activity.compose.setContent
import app.events.ParkingCheckoutEvent
import app.events.ParkingCheckoutFailed
import app.events.ParkingCheckoutRequestHolder
import app.events.ParkingOrderUpdateEvent
import app.events.ParkingCheckoutFailure
import session.SessionStore
import app.theme.AppTheme
import app.ui2.BasePaymentActivity
import app.ui2.ValetRequestAction
import ui.EstaparPayValetRequestVehicle

class EstaparPayRequestVehicleValetActivity : BasePaymentActivity() {

    val viewModel: EstaparPayValetViewModel by viewModels()
    /**
     * Both launches of EstaparPayTicketActivity use this request code, and onActivityResult checks
     * for it.
     */
    private val requestCode2 = 299

    /**
     * Each handler compares requests by equality, so while this is null only events whose request
     * is also null get through.
     */
    @JvmField var requestKey: ParkingCheckoutRequestHolder? = null
    /**
     * Passed to EstaparPayValetRequestVehicle as valetState, so any assignment recomposes the
     * screen. It also supplies the parkingCheckout extra on every launch of the ticket screen.
     */
    @JvmField val parkingCheckoutState = mutableStateOf<ParkingCheckout?>(null)
    /**
     * Read by LoadingViewCompose. onBeforeLogin sets it and onRequestFinished clears it, so a
     * handler that ends a request must call onRequestFinished or the overlay stays up.
     */
    private val loadingState = mutableStateOf(false)
    private val orderState = mutableStateOf<ParkingOrder?>(null)

    @JvmField var vehicle5: Vehicle? = null
    /**
     * Taken from the launching intent and forwarded unchanged with every EstaparPayTicketActivity
     * launch.
     */
    @JvmField var barcode: String? = null

    override fun onBeforeLogin() {
        loadingState.value = true
    }

    override fun onRequestFinished() {
        loadingState.value = false
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Read before the request-code check. A null data or a missing extra gives null, and the
        // screen then stays open.
        val order: ParkingOrder? = data?.getParcelableExtra("TICKET_ORDER_EXTRA")

        // Only a result under requestCode2 that carries an order closes this screen. Every other
        // result just goes on to the base class.
        if (requestCode == requestCode2 && order != null) {
            parkingCheckoutState.value = null
            applyCloseTransition()
            finish()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        barcode = intent.getStringExtra("barcode")
        // Null when the extra is absent, in which case the composable starts with no checkout.
        parkingCheckoutState.value = intent.getParcelableExtra("parkingCheckout")

        vehicle5 = SessionStore.getSelectedVehicle(this)

        setContent {
            AppTheme {
                Box(
                    modifier = Modifier.fillMaxSize()
                ) {
                    // Only the bottom inset from the Scaffold padding is applied to the content.
                    // The horizontal padding is a fixed 14 dp.
                    Scaffold(
                        contentWindowInsets = WindowInsets.navigationBars,
                        topBar = {
                            ToolBar(getString(R.string.valet_premium_title),
                                onBackClick = { finish() })
                        }, backgroundColor = AppTheme.colors.backgroundColorLowEmphasis,
                        content = { padding ->
                            EstaparPayValetRequestVehicle(
                                modifier = Modifier.padding(
                                    start = 14.dp,
                                    end = 14.dp,
                                    bottom = padding.calculateBottomPadding()
                                ),
                                valetState = parkingCheckoutState,
                                onRequestVehicle = { ValetRequestAction(this@EstaparPayRequestVehicleValetActivity, 1).invoke() },
                                onOpenPayment = {
                                    val intent =
                                        Intent(this@EstaparPayRequestVehicleValetActivity,
                                            EstaparPayTicketActivity::class.java)
                                    intent.putExtra("barcode", barcode)
                                    intent.putExtra("parkingCheckout", parkingCheckoutState.value)
                                    intent.putExtra("valetState",
                                        ValetStatus.CONFIRM_PAYMENT_SCREEN.ordinal)

                                    startActivityForResult(intent, requestCode2)
                                    applyOpenTransition()
                                })

                            LoadingViewCompose(loadingState)
                        })
                }
            }
        }
    }

    @Subscribe
    fun onEvent(event: ParkingOrderUpdateEvent) {
        // requestKey is the vehicle request that ValetRequestAction posted.
        if (requestKey != event.request) {
            return
        }
        // A matching event with a null order does nothing, so the loading overlay is left as it
        // was.
        event.parkingOrder?.let {
            onRequestFinished()
            orderState.value = it

            // The order is read back from orderState, which was set just above, so the extra
            // carries the order from this event.
            val intent = Intent(this, EstaparPayVehicleValetActivity::class.java).apply {
                // The second assignment adds to the first, so both FLAG_ACTIVITY_SINGLE_TOP and
                // CLEAR_TOP are set on this intent.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                flags = flags or Intent.FLAG_ACTIVITY_SINGLE_TOP
                putExtra("TICKET_STATUS_EXTRA", "TICKET_ALREADY_PAID")
                putExtra("TICKET_ORDER_EXTRA", orderState.value)
            }
            setResult(requestCode2, intent)
            startActivity(intent)
            applyOpenTransition()
            // This screen is closed so that going back from the valet screen does not return here.
            finishAfterTransition()
        }
    }

    @Subscribe
    fun onEvent(event: ParkingCheckoutEvent) {
        if (requestKey != event.request) {
            return
        }
        event.checkout?.let {
            onRequestFinished()
            // Assigned before the intent is built, so the extra below carries the new checkout and
            // the composable shows it too.
            parkingCheckoutState.value = it

            val intent =
                Intent(this, EstaparPayTicketActivity::class.java)
            intent.putExtra("barcode", barcode)
            intent.putExtra("parkingCheckout", parkingCheckoutState.value)
            intent.putExtra("valetState", ValetStatus.CONFIRM_PAYMENT_SCREEN.ordinal)

            // When the ticket screen returns an order, onActivityResult closes this screen.
            startActivityForResult(intent, requestCode2)
            applyOpenTransition()
        }
    }

    @Subscribe
    fun onEvent(event: ParkingCheckoutFailed) {
        if (event.request != requestKey) {
            return
        }
        // Loading is cleared even when the event has no error payload and nothing else happens.
        onRequestFinished()

        event.error?.let {
            onRequestFinished()
            // The failure's data is used as the checkout, so the user still reaches the payment
            // screen with whatever checkout the error returned.
            parkingCheckoutState.value = it.data

            val intent =
                Intent(this, EstaparPayTicketActivity::class.java)
            intent.putExtra("barcode", barcode)
            intent.putExtra("parkingCheckout", parkingCheckoutState.value)
            intent.putExtra("valetState", ValetStatus.CONFIRM_PAYMENT_SCREEN.ordinal)

            startActivityForResult(intent, requestCode2)
            applyOpenTransition()
        }
    }

    @Subscribe
    fun onEvent(event: ParkingCheckoutFailure) {
        if (event.request == requestKey) {
            onRequestFinished()
            // Failures with no checkout payload are left to the base class's error handling.
            handleRequestError(event)
        }
    }
}
