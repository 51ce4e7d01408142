/*
 * Click listener whose constructor mode picks the action: 0 lists vehicles or starts adding one, 1
 * and 2 open the requirement screen, and any other value opens the dashboard's help link.
 */
package app.ui2

import android.view.View
import br.com.dormerix.zonaazul.activity.ProfileDataRequirementActivity

class ProfileRequirementClickListener(
    private val activity: ProfileDataRequirementActivity,
    private val mode: Int
) : View.OnClickListener {

	override fun onClick(v: View?) {
		when (mode) {
			0 -> {
				// A null vehicle goes to addVehicle instead of the selection sheet.
				if (activity.vehicle != null) {
					activity.selectVehicleBottomSheet.showVehicles()
				} else {
					activity.addVehicle()
				}
			}

			1 -> {
				activity.openRequirementScreen()
			}

			2 -> {
				activity.openRequirementScreen()
			}

			3 -> {
				// Safe calls make helpLink null when dashboard or profileDataRequirement is null,
				// and it is still passed on.
				val helpLink =
					activity.dashboard?.profileDataRequirement?.helpLink
				activity.openWebPage(
					helpLink,
					null,
					activity.vehicle,
					true
				)
			}

			else -> {
				val link =
					activity.dashboard?.profileDataRequirement?.helpLink
				activity.openWebPage(
					link,
					null,
					activity.vehicle,
					true
				)
			}
		}
	}
}
