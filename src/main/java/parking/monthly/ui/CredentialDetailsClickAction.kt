/*
 * Click handler for the credential details screen that chooses its behaviour from an action code.
 * The editing path reads the activity's current credential details. It packs the garage, plan,
 * vehicle limits, selected vehicles and blocked vehicles into an intent for the car selection
 * screen. It then closes the bottom sheet whether or not editing started.
 */
package parking.monthly.ui

import android.content.Intent
import android.os.Parcelable
import app.analytics.AnalyticsTracker
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyCredentialDetailsActivity
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlySelectCarActivity
import kotlinx.coroutines.launch
import session.SessionStore

// Action 0 opens vehicle editing, action 1 goes back, any other action opens the help center.
class CredentialDetailsClickAction(
    private val activity: ParkingMonthlyCredentialDetailsActivity,
    private val action: Int,
) : () -> Unit {

    override fun invoke() {
        when (action) {
            0 -> {
                // Editing starts only when the details are loaded and allow vehicle changes; in
                // every other case the sheet is only hidden.
                if (activity.credentialDetails.value?.canChangeVehicles == true) {
                    val newSelectedVehicles: ArrayList<Parcelable> = ArrayList()
                    // Spaces are removed from each plate before normalizePlate runs, and the
                    // results make up the preselected list. A null vehicles list leaves that list
                    // empty.
                    activity.credentialDetails.value?.vehicles?.mapTo(newSelectedVehicles) { vehicle ->
                        SessionStore.normalizePlate(vehicle.registrationPlate?.replace(" ", ""))
                    }
                    val intent = Intent(activity, ParkingMonthlySelectCarActivity::class.java)
                    intent.putExtra("GARAGE_ID", activity.credentialDetails.value?.garage?.id)
                    intent.putExtra("PLAN_ID", activity.credentialDetails.value?.plan?.planId)
                    intent.putParcelableArrayListExtra("SELECTED_VEHICLES", newSelectedVehicles)
                    intent.putExtra("MAX_VEHICLES", activity.credentialDetails.value?.maximumNumberOfVehicles)
                    // If there are no blocked vehicles, an empty list is sent, so this extra is
                    // always present.
                    intent.putParcelableArrayListExtra("BLOCKED_VEHICLES", ArrayList(activity.credentialDetails.value?.blockedVehicles ?: emptyList()))
                    intent.putExtra("VEHICLE_TYPE", activity.credentialDetails.value?.plan?.vehicleType?.type)
                    intent.putExtra("EDIT_MODE", true)
                    // The car screen is started for a result with request code 999, and EDIT_MODE
                    // is set to true.
                    activity.startActivityForResult(intent, 999)
                    activity.transitionFromRight()
                }
                // This sits outside the if, so the sheet closes even when editing was not allowed.
                activity.scope.launch {
                    activity.modalBottomSheetState.hide()
                }
            }
            1 -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }
            else -> {
                activity.openHelpCenter("MONTHLY_PARKING", null)
                // The help click is logged after the help center opens.
                AnalyticsTracker.getInstance(activity).logEvent("click_help_icon")
            }
        }
    }
}
