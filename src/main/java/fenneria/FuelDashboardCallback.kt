/*
 * Runs one of four fuel dashboard actions chosen by kind: build a view-model factory, show the
 * vehicle bottom sheet, call the back-pressed dispatcher, or open the help center.
 */
package fenneria

import app.insurer.assistance.ActivityViewModelFactory
import br.com.dormerix.zonaazul.activity.fuel.FuelDashboardActivity

class FuelDashboardCallback(
    val activity: FuelDashboardActivity,
    val kind: Int,
) : () -> Any {

    override fun invoke(): Any {
        // Only kind 0 returns a real value; the other branches return Unit.
        when (kind) {
            0 -> {
                return@invoke ActivityViewModelFactory(activity, 18)
            }
            1 -> {
                activity.vehicleBottomSheetLegacy.show()

                return@invoke Unit
            }
            2 -> {
                activity.onBackPressedDispatcher.b()
                return@invoke Unit
            }

            else -> {
                activity.openHelpCenter("FUEL", null)
                return@invoke Unit
            }
        }
    }
}
