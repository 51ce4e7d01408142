/*
 * Runs one of several no-argument activity callbacks, chosen by mode: going back, dismissing the
 * legacy vehicle sheet, or opening the booking flow.
 */
package booking.ui

import br.com.dormerix.zonaazul.activity.booking.BookingAvailabilityActivity

// One instance per callback of the activity; mode selects which one runs.
class BookingAvailabilityAction(
    val activity: BookingAvailabilityActivity,
    val mode: Int,
) : Function0<Unit> {
    override fun invoke() {
        // Modes 0 and 1 do the same thing, and any value outside 0 to 2 falls to the last branch.
        when (this.mode) {
            0 -> {
                this.activity.onBackPressedDispatcher.onBackPressed()
            }

            1 -> {
                this.activity.onBackPressedDispatcher.onBackPressed()
            }

            2 -> {
                this.activity.vehicleBottomSheetLegacy.dismiss()
            }

            else -> {
                this.activity.openBookingFlow("PREBOOKING", null)
            }
        }
    }
}
