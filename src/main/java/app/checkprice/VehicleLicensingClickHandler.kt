/*
 * Dispatches one of the licensing screen's actions by an integer code fixed at construction;
 * invoke runs that branch and returns Unit. Codes 0, 2, 6 and any code outside 0–9 show the same
 * vehicle bottom sheet. The other codes close the screen with a result, call navController.g(), go
 * back, open licensing help, start checkout with an analytics event, show the RENAVAM help image
 * or open the referral code screen.
 */
package app.checkprice

import android.os.Bundle
import app.analytics.AnalyticsTracker
import br.com.dormerix.zonaazul.activity.debits.VehicleLicensingActivity
import br.com.jalravo.bhz.R

class VehicleLicensingClickHandler(
    val activity: VehicleLicensingActivity,
    val action: Int,
) : () -> Any {
    override fun invoke(): Any {
        when (action) {
            0 -> {
                activity.vehicleBottomSheetLegacy.show()
                return Unit
            }
            1 -> {
                // Open sheets are dismissed first. Only when dismissBottomSheets returns false
                // does the activity set RESULT_OK (-1), hand back its own intent, finish and run
                // its exit transition.
                if (!activity.dismissBottomSheets()) {
                    activity.setResult(-1, activity.intent)
                    activity.finish()
                    activity.finishTransition()
                }
                return Unit
            }
            2 -> {
                activity.vehicleBottomSheetLegacy.show()
                return Unit
            }
            3 -> {
                // Same guard as code 1: when a bottom sheet is dismissed, that consumes the action
                // and navController is not called.
                if (!activity.dismissBottomSheets()) {
                    activity.navController.g()
                }
                return Unit
            }
            4 -> {
                activity.onBackPressedDispatcher.onBackPressed()
                return Unit
            }
            5 -> {
                activity.openHelpCenter("LICENSING", null)
                return Unit
            }
            6 -> {
                activity.vehicleBottomSheetLegacy.show()
                return Unit
            }
            7 -> {
                // Checkout navigation starts before the event is logged. The parameter is the text
                // "total_debits: " followed by totalDebtsMode.
                activity.navigateToCheckout()
                val bundle = Bundle()
                bundle.putString("event_parameter_1", "total_debits: " + activity.totalDebtsMode)
                AnalyticsTracker.getInstance(activity).logEvent(bundle, "pre_aproved_payment")
                return Unit
            }
            8 -> {
                // The shared imageBottomSheet gets its title, description and image set again
                // before each show, so earlier content is replaced.
                activity.imageBottomSheet.setTitle(R.string.renavam_help_title)
                activity.imageBottomSheet.setDescription(R.string.renavam_help_description)
                activity.imageBottomSheet.setImage(R.drawable.renavam_sample)
                activity.imageBottomSheet.show()
                return Unit
            }
            9 -> {
                activity.openReferralCode(false, false)
                return Unit
            }
        }
        // Only codes with no branch above reach this line, because each branch returns early.
        activity.vehicleBottomSheetLegacy.show()
        return Unit
    }
}
