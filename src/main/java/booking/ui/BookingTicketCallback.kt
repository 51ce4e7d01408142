/*
 * Handles the booking ticket screen's single-argument callbacks, with kind choosing both the
 * action and the type the argument is cast to; an argument of the wrong type throws
 * ClassCastException at the cast. Several branches advance the cancellation flow: picking a reason
 * stores it in dialogState and opens the next sheet, entering a complement stores it in
 * cancelText, and both values are read later when the cancel request is built.
 */
package booking.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.analytics.AnalyticsTracker
import br.com.dormerix.zonaazul.activity.ReceiptActivity
import br.com.dormerix.zonaazul.activity.booking.BookingEditVehicleRegistrationPlateActivity
import br.com.dormerix.zonaazul.activity.booking.BookingTicketActivity
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.booking.BookingOrder
import br.com.dormerix.zonaazul.model.parking.monthly.CancellationReason

class BookingTicketCallback(
    private val activity: BookingTicketActivity,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> { // Opens the plate editor for the booked ticket
                // The plate string is sent along with the booked id, and the editor is started
                // through resultLauncher so that its result comes back to the activity.
                val p1 = p1 as String
                val intent = Intent(activity, BookingEditVehicleRegistrationPlateActivity::class.java)
                intent.putExtra("BOOKED_ID_EXTRA", activity.bookedId)
                intent.putExtra("VEHICLE_PLATE_EXTRA", p1)
                intent.putExtra("REQUEST_CODE", 350)
                activity.resultLauncher.launch(intent)
                activity.onPlateUpdated()
            }
            1 -> { // Opens the garage route, in Google Maps when it is installed
                // A null argument falls back to the ticket's garage route; if both are null, the
                // intent carries no data.
                var routeUrl : String? = p1 as String?
                if(routeUrl == null) {
                    routeUrl = activity.ticket.value?.garage?.urlGarageRoute
                }
                val mapIntent = Intent(
                    Intent.ACTION_VIEW,
                    if (routeUrl != null) Uri.parse(routeUrl) else null
                )
                mapIntent.setPackage("com.google.android.apps.maps")

                // The first attempt is limited to the Maps package; when no such activity exists,
                // the same view intent without a package lets any app that handles it open the
                // route. The analytics event is logged after either path.
                try {
                    activity.startActivity(mapIntent)
                } catch (e: ActivityNotFoundException) {
                    activity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            if (routeUrl != null) Uri.parse(routeUrl) else null
                        )
                    )
                }
                AnalyticsTracker.getInstance(activity).logEvent("trace_route_button")
            }
            2 -> { // Opens the pre-booking receipt
                val p1 = p1 as Long
                val i = Intent(activity, ReceiptActivity::class.java)
                i.putExtra("type", "PREBOOKING")
                i.putExtra("id", p1)
                i.putExtra("secondaryAccent", true)
                activity.startActivityForResult(i, 0)
                activity.onReceiptOpened()
            }
            3 -> { // A cancellation reason was picked
                val p1 = p1 as CancellationReason?
                activity.dialogState.value = p1
                val properties = Bundle()
                properties.putString("event_parameter_1", "PREBOOKING")
                properties.putString("event_parameter_2", p1?.reason)
                AnalyticsTracker.getInstance(activity)
                    .logEventWithParams(properties, "cancellation_reason")
                // Only an explicit hasComplement of true asks for a complement; a false flag or a
                // null reason goes straight to confirmation.
                if (p1?.hasComplement == true) {
                    activity.showSheet("ADD_COMPLEMENT")
                } else {
                    activity.showSheet("CONFIRM_CANCELLATION")
                }
            }
            4 -> { // The cancellation complement was entered
                val p1 = p1 as String
                activity.cancelText.value = p1
                activity.showSheet("CONFIRM_CANCELLATION")
            }
            5 -> { // The flag is set only when the value is 0
                // For example, 0 sets loading to true, while 3 or null sets it to false.
                val p1 = p1 as Int?
                activity.loading.value = p1 == 0
            }
            6 -> { // Copies the booking order into an Order
                // A null order still yields an Order, with every copied field null.
                val order = p1 as BookingOrder?

                val pendingOrder = Order()
                pendingOrder.id = order?.id
                pendingOrder.qrCode = order?.qrCode
                pendingOrder.status = order?.status
                pendingOrder.category = order?.category
                pendingOrder.paymentType = order?.paymentType
                pendingOrder.remainingTime = order?.remainingTime

                activity.openPendingPayment(pendingOrder)
            }

            else -> { // Shows the given sheet
                // Any kind not matched above lands here and needs a String sheet name.
                val p1 = p1 as String
                activity.showSheet(p1)
            }
        }
    }


}
