/*
 * Maps kind to an action on the fueling code screen: factory creation, a location readiness check,
 * closing the bottom sheet with or without the keyboard, back dispatch, or the help center. The
 * sheet-closing kinds launch FuelingCodeSheetCoroutine on the activity scope, so they return
 * before the sheet has finished hiding.
 */
package fenneria

import android.content.Intent
import android.provider.Settings
import app.insurer.assistance.ActivityViewModelFactory
import br.com.dormerix.zonaazul.activity.fuel.FuelingCodeActivity
import br.com.dormerix.zonaazul.utils.LocationUtils
import kotlinx.coroutines.launch

class FuelingCodeCallback(
    val activity: FuelingCodeActivity,
    val kind: Int,
) : () -> Any {

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                return@invoke ActivityViewModelFactory(activity, 20)
            }
            1 -> {
                val handler = activity.handler
                // Checks permission first, then whether location services are on; only when both
                // pass is the timeout runnable rescheduled, and each failure path resets
                // locationRetryCount to 0.
                if (!LocationUtils.hasLocationPermission(activity)) {
                    activity.locationRetryCount = 0
                    activity.requestLocationPermission()
                } else {
                    if (!LocationUtils.isLocationEnabled(activity)) {
                        activity.locationRetryCount = 0
                        activity.startActivityForResult(
                            Intent(
                                Settings.ACTION_LOCATION_SOURCE_SETTINGS,
                            ), 141
                        )
                    } else {
                        // Removing before posting keeps at most one pending run of
                        // timeoutRunnable, which fires 600 ms after the latest call.
                        handler.removeCallbacks(activity.timeoutRunnable)
                        handler.postDelayed(activity.timeoutRunnable, 600L)
                    }
                }
                return@invoke Unit
            }
            2 -> {
                activity.scope.launch { FuelingCodeSheetCoroutine(activity, 0)() }
                return@invoke Unit
            }
            3 -> {
                activity.scope.launch { FuelingCodeSheetCoroutine(activity, 1)() }
                return@invoke Unit
            }
            4 -> {
                activity.onBackPressedDispatcher.b()
                return@invoke Unit
            }
            5 -> {
                activity.onBackPressedDispatcher.b()
                return@invoke Unit
            }

            else -> {
                activity.openHelpCenter("SHELLBOX", null)
                return@invoke Unit
            }
        }
    }
}
