/*
 * Click handler bound to a dashboard activity. Kind 0 dismisses vehicleBottomSheetLegacy; any
 * other kind runs the activity's back-press handling.
 */
package booking.ui

import br.com.dormerix.zonaazul.activity.booking.MVPBookingDashboardActivity

class ClickAction(
    private val activity: MVPBookingDashboardActivity,
    private val kind: Int
): () -> Unit {

    override fun invoke() {

        when(kind){
            0 -> activity.vehicleBottomSheetLegacy.dismiss()

            else -> with(activity) {
                activity.onBackPressed()
            }
        }
    }
}
