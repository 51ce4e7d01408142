/*
 * Handles the back press for four fuel screens, choosing the screen by kind and casting host to
 * that activity, so kind must match the host's real type or the cast throws. Leaving checkout or
 * the receipt restarts on a fresh task, and so does leaving the code screen on its status step;
 * other exits just finish the current screen.
 */
package fenneria

import android.content.Intent
import android.util.Log
import androidx.activity.OnBackPressedCallback
import app.flows.FuelingStatus
import app.ui2.BaseActivity
import br.com.dormerix.zonaazul.activity.MainPlusActivity
import br.com.dormerix.zonaazul.activity.fuel.FuelDashboardActivity
import br.com.dormerix.zonaazul.activity.fuel.FuelingCheckoutActivity
import br.com.dormerix.zonaazul.activity.fuel.FuelingCodeActivity
import br.com.dormerix.zonaazul.activity.fuel.FuelingHomeActivity
import br.com.dormerix.zonaazul.activity.fuel.FuelingReceiptActivity

class FuelingBackPressedCallback(
    val host: BaseActivity,
    val kind: Int,
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        when (kind) {
            0 -> {
                // Kind 0 is the checkout screen.
                val sender = host as FuelingCheckoutActivity
                val intent = Intent(sender, FuelDashboardActivity::class.java).apply {
                    // Together these flags clear the existing task, so back from the dashboard
                    // cannot return to checkout.
                    flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                sender.startActivity(intent)
                sender.applyTransition()
                sender.finishAfterTransition()
                return
            }
            1 -> {
                val sender = host as FuelingCodeActivity
                Log.i(
                    "ScreenApi>",
                    "handleOnBackPressed:FuelingCodeActivity ${sender.viewModel.checkoutState.value.status}"
                )

                // On the status step, back opens a fresh dashboard; on any other step the keyboard
                // is hidden and only this screen closes.
                if (sender.viewModel.checkoutState.value.status == FuelingStatus.Status) {

                    val intent = Intent(sender, FuelDashboardActivity::class.java).apply {
                        flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }

                    sender.startActivity(intent)
                    sender.applyTransition()
                    sender.finishAfterTransition()
                } else {
                    sender.keyboardController?.hide()
                    sender.finish()
                    sender.applyTransition()
                }
                return
            }
            2 -> {
                // Kind 2 finishes the home screen, returning to whatever lies beneath it.
                val sender = host as FuelingHomeActivity
                sender.finish()
                sender.applyTransition()
                return
            }

            else -> {
                Log.i("ScreenApi>", "handleOnBackPressed: FuelingReceiptActivity")

                val sender = host as FuelingReceiptActivity
                // Back first closes an open odometer sheet, checking odometerBottomSheet before
                // the register sheet, so one press closes at most one sheet; only when neither is
                // open does it go to a fresh main screen.
                when {
                    sender.odometerBottomSheet.isShown -> sender.odometerBottomSheet.hide()
                    sender.registerVehicleOdometerBottomSheet.isOpen -> sender.registerVehicleOdometerBottomSheet.close()
                    else -> {
                        val intent = Intent(sender, MainPlusActivity::class.java).apply {
                            flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        }
                        sender.startActivity(intent)
                        sender.applyTransition()
                        sender.finishAfterTransition()
                        return
                    }
                }
            }
        }
    }
}
