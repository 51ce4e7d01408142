/*
 * Runs one RegularizeActivity action as a no-argument callback, picked by the action code given at
 * construction.
 */
package app.actions

import android.app.Activity

import br.com.dormerix.zonaazul.activity.parking.regularize.RegularizeActivity

class RegularizeActivityAction(
    val activity: RegularizeActivity,
    val action: Int,
) : Function0<Unit> {
    override fun invoke () {
        when (action) {
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            1 -> {
                activity.vehicleBottomSheetLegacy.show()
            }
            2 -> {
                activity.vehicleBottomSheetLegacy.show()
            }
            else -> {
                // Any other code sets openProductList on the activity's intent, returns it with
                // RESULT_OK, finishes, then calls afterFinish.
                with(activity) {
                    intent.putExtra("openProductList", true)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                    afterFinish()
                }
            }
        }
    }
}
