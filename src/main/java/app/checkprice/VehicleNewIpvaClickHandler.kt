/*
 * Maps integer action codes from the new IPVA screen to single actions, and every code returns
 * Unit. Codes 0, 2, 4 and 6 show the vehicle bottom sheet; 1 schedules a delayed task with the
 * chosen payment option; 3 dismisses sheets or calls navController.g(); 5 opens the tax benefits
 * screen; 7 shows the RENAVAM help image; 8 opens the referral code screen; 9 goes back. Any other
 * code opens IPVA help.
 */
package app.checkprice

import android.content.Intent
import android.os.Handler
import android.os.Looper
import app.analytics.AnalyticsTracker
import app.dispatch3.DispatchTask
import br.com.dormerix.zonaazul.activity.debits.VehicleNewIpvaActivity
import br.com.dormerix.zonaazul.activity.debits.VehicleTaxesBenefitsActivity
import br.com.jalravo.bhz.R

class VehicleNewIpvaClickHandler(
    val activity: VehicleNewIpvaActivity,
    val action: Int,
) : () -> Any {
    override fun invoke(): Any {
        when (action) {
            0 -> {
                activity.vehicleBottomSheetLegacy.show()
                return Unit
            }
            1 -> {
                // The option is read at click time and passed into the task, so setting
                // selectedPaymentOption to a different value later does not change what the task
                // receives.
                val value = activity.selectedPaymentOption.value
                val handler = Handler(Looper.getMainLooper())
                // The task is posted to the main looper with a 300 ms delay, so it runs on the UI
                // thread after this click returns. The Handler is not kept, so nothing here can
                // remove the posted task.
                handler.postDelayed(DispatchTask(4, value, activity), 300L)
                return Unit
            }
            2 -> {
                activity.vehicleBottomSheetLegacy.show()
                return Unit
            }
            3 -> {
                if (!activity.dismissBottomSheets()) {
                    activity.navController.g()
                }
                return Unit
            }
            4 -> {
                activity.vehicleBottomSheetLegacy.show()
                return Unit
            }
            5 -> {
                val intent = Intent(activity, VehicleTaxesBenefitsActivity::class.java)
                intent.putExtra("ORIGIN", "IPVA")
                // The benefits screen is started with ORIGIN set to IPVA, then transitionFromRight
                // runs and check_benefit is logged.
                activity.startActivity(intent)
                activity.transitionFromRight()
                AnalyticsTracker.getInstance(activity).logAction("check_benefit")
                return Unit
            }
            6 -> {
                activity.vehicleBottomSheetLegacy.show()
                return Unit
            }
            7 -> {
                activity.imageBottomSheet.setTitle(R.string.renavam_help_title)
                activity.imageBottomSheet.setDescription(R.string.renavam_help_description)
                activity.imageBottomSheet.setImage(R.drawable.renavam_sample)
                activity.imageBottomSheet.show()
                return Unit
            }
            8 -> {
                activity.openReferralCode(false, false)
                return Unit
            }
            9 -> {
                activity.onBackPressedDispatcher.onBackPressed()
                return Unit
            }
        }
        // Fallback for codes outside 0–9, since each listed code returns before this line.
        activity.openHelpCenter("IPVA", null)
        return Unit
    }
}
