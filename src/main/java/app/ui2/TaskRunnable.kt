/*
 * Runs deferred screen actions chosen by a numeric kind, casting target and payload to the types
 * that kind expects. If the pair does not match those types, run throws ClassCastException.
 * Several branches first store a request event on a checkout activity and then post that same
 * object on the default EventBus. Other branches start activities, set an app bar title, or copy
 * an Order into a parking order that is handed back to the activity. Values with no branch of
 * their own fall through to the monthly pre-checkout branch.
 */
package app.ui2

import android.content.Intent
import app.events.BookingOrderEvent
import app.events.ParkingAccessOrderStatusHolder
import app.events.MonthlyParkingOrderHolder
import br.com.dormerix.zonaazul.activity.WebViewActivity
import br.com.dormerix.zonaazul.activity.booking.BookingCheckoutActivity
import br.com.dormerix.zonaazul.activity.booking.BookingDashboardActivity
import br.com.dormerix.zonaazul.activity.booking.BookingSearchLocalActivity
import br.com.dormerix.zonaazul.activity.parking.access.ParkingAccessCheckoutActivity
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyCheckoutActivity
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.booking.BookingOrder
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessOrder
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingOrder
import org.greenrobot.eventbus.EventBus

/**
 * Runs one of several deferred actions; [kind] selects the action, [target] and [payload] are its arguments.
 */
class TaskRunnable(val kind: Int, val target: Any?, val payload: Any?) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Skipped values such as 5, 6 and 9 to 27 have no branch of their own, so they run the
        // else branch like any other unlisted value.
        when (kind) {
            0 -> {
                val client = this.target as ActivityWebClient
                val intent = this.payload as Intent
                val activity = client.target as WebViewActivity
                // After launching the intent with request code 0, the web view prepares its exit
                // and closes with its transition.
                activity.startActivityForResult(intent, 0)
                activity.prepareExit()
                activity.finishAfterTransition()
            }
            // The payload must be a String, which becomes the app bar title of the activity held
            // by the TitleHolder.
            1 -> (this.target as TitleHolder).activity.binding.appBar.setTitleText(this.payload as String)
            2 -> {
                val activity = this.target as BookingCheckoutActivity
                val order = this.payload as BookingOrder
                // The event is stored on the activity before it is posted, so the field already
                // holds it when subscribers receive the post.
                activity.orderRequest = BookingOrderEvent(order.id)
                EventBus.getDefault().post(activity.orderRequest)
            }
            3 -> {
                val activity = this.target as BookingCheckoutActivity
                // The payload must be a boxed Long; an Int payload fails this cast.
                val id = this.payload as Long
                activity.orderRequest = BookingOrderEvent(id)
                EventBus.getDefault().post(activity.orderRequest)
            }
            4 -> {
                val activity = this.target as BookingDashboardActivity
                val query = this.payload as String
                val intent = Intent(activity, BookingSearchLocalActivity::class.java)
                // NAVIGATION is always true here, and QUERY carries the text to search for on the
                // opened screen.
                intent.putExtra("NAVIGATION", true)
                intent.putExtra("QUERY", query)
                activity.startActivity(intent)
                // The open transition is applied after startActivity so that it affects the launch
                // just made.
                activity.applyOpenTransition()
            }
            // (kinds 5 and 6 were Firebase messaging result-dispatch internals; the library has its own)
            7 -> {
                val activity = this.target as ParkingAccessCheckoutActivity
                val order = this.payload as ParkingAccessOrder
                // Asks for the order by id; the screen matches the loaded order to authRequest.
                activity.authRequest = ParkingAccessOrderStatusHolder(order.id)
                EventBus.getDefault().post(activity.authRequest)
            }
            8 -> {
                val activity = this.target as ParkingAccessCheckoutActivity
                // Source may be null; every copied field then becomes null and handleOrderStatus still
                // receives a non-null, empty order.
                val source = this.payload as Order?
                val order = ParkingAccessOrder()
                order.id = source?.id
                order.qrCode = source?.qrCode
                order.status = source?.status
                order.category = source?.category
                order.paymentType = source?.paymentType
                order.paymentMethod = source?.paymentMethod
                order.total = source?.total
                order.documentNumber = source?.documentNumber
                order.paymentUrl = source?.paymentUrl
                order.dueDate = source?.dueDate
                order.remainingTime = source?.remainingTime
                // The copy carries only these eleven fields; any other field of the new order
                // keeps its default value.
                activity.handleOrderStatus(order)
            }
            // (kinds 9-27 were library internals: Facebook on-device events and suggested events, media3 video/surface
            // listeners, Firebase components and executors, futures, Clarity SDK; the libraries have their own)
            28 -> {
                val activity = this.target as ParkingMonthlyCheckoutActivity
                val order = this.payload as MonthlyParkingOrder
                // Loading is shown before the status request is posted, so it is already visible
                // when the request goes out.
                activity.showLoading()
                activity.orderStatusRequest = MonthlyParkingOrderHolder(order.id)
                EventBus.getDefault().post(activity.orderStatusRequest)
            }
            else -> (this.target as ParkingMonthlyCheckoutActivity).onPreCheckoutResult(
                ParkingMonthlyCheckoutActivity.toMonthlyOrder(this.payload as Order?)
            )
        }
    }
}
