/*
 * Runs one of the booking ticket screen's no-argument actions, chosen by kind: cancelling the
 * booking, hiding the sheet, going back, opening help, or adding the ticket to the wallet. The
 * cancellation and wallet requests are stored on the activity and then posted on the default
 * EventBus, so whatever handles the event gets the same object the activity keeps.
 */
package booking.ui

import app.analytics.AnalyticsTracker
import app.events.AddToWalletEvent
import app.events.CancelMonthlyRequest
import bookingcommon.AnalyticsBundles
import br.com.dormerix.zonaazul.activity.booking.BookingTicketActivity
import br.com.dormerix.zonaazul.model.parking.monthly.CancellationReason
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class BookingCancelCallback(
    private val activity: BookingTicketActivity,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> { // Confirms the cancellation and posts the cancel request
                val trackBundle = AnalyticsBundles.create("event_parameter_1", "PREBOOKING")
                trackBundle.putString("event_parameter_2", activity.dialogState.value?.text)
                AnalyticsTracker.getInstance(activity)
                    .logEventWithParams(trackBundle, "confirm_cancelation")
                // Kind 2 is not 1, so this coroutine hides the sheet; it runs asynchronously while
                // the request below is built and posted without waiting for it.
                activity.scope.launch {
                    CancelBookingSheetCoroutine(2, activity)
                        .execute()
                }
                activity.onBeforeLogin()
                val id = activity.ticket.value?.id
                // Reason and comment come from the state set earlier when a reason was picked and
                // a complement entered; either may be null if those steps were skipped.
                val reason = activity.dialogState.value?.text
                val comment = activity.cancelText.value
                val cancellationReason =
                    CancellationReason(null, null, comment, reason)
                activity.cancelRequest = CancelMonthlyRequest(id, cancellationReason)
                EventBus.getDefault().post(activity.cancelRequest)
            }
            1 -> { // Hides the bottom sheet
                activity.scope.launch {
                    CancelBookingSheetCoroutine(3, activity)
                        .execute()
                }
            }
            2 -> { // Back navigation
                activity.onBackPressedDispatcher.onBackPressed()
            }
            3 -> { // Opens the help center
                activity.openHelpCenter("PREBOOKING", null)
            }

            else -> { // Adds the booked ticket to the wallet
                AnalyticsTracker.getInstance(activity).logEvent("add_to_wallet")
                activity.onBeforeLogin()
                activity.complementRequest = AddToWalletEvent(activity.bookedId)
                EventBus.getDefault().post(activity.complementRequest)
            }
        }
    }



}
