/*
 * Handles the no-argument actions of the monthly parking vehicle selection screen, with behaviour
 * chosen by the action code fixed at construction. The main action confirms the selected vehicles
 * and records an analytics event describing the selection. In migration mode it then forwards the
 * full selection state to the billing day screen. Otherwise it builds a billing request, shows
 * loading and posts the request on the default EventBus. The other codes return to the dashboard,
 * open vehicle registration through a result launcher, or behave as a back press.
 */
package parking.monthly.ui

import app.analytics.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyBillingDayActivity
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyDashboardActivity
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlySelectCarActivity
import br.com.dormerix.zonaazul.activity.vehicle.VehicleRegisterActivity
import br.com.dormerix.zonaazul.model.parking.monthly.BillingAlreadyOk
import br.com.dormerix.zonaazul.model.parking.monthly.BillingFirstRequest
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingVehicle
import org.greenrobot.eventbus.EventBus
import app.events.BillingFirstHolder

class MonthlySelectCarActions(
    val activity: ParkingMonthlySelectCarActivity,
    val action: Int,
) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> {
                val intent = Intent(activity, ParkingMonthlyDashboardActivity::class.java)
                // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
                intent.setFlags(335544320)
                activity.startActivity(intent)
                activity.applyOpenTransition()
            }

            1 -> {
                val bundle = Bundle()
                // Parameter 1 is the count of selected vehicles, and parameter 2 is the plan name
                // in lower case, or null when no plan name is set.
                bundle.putInt(
                    "event_parameter_1",
                    activity.selectCarViewModel.selection.vehicles.value.size,
                )
                bundle.putString("event_parameter_2", activity.planName?.lowercase())
                var plates = ""
                for (vehicle in activity.selectCarViewModel.selection.vehicles.value) {
                    // Plates are trimmed, stripped of dashes and joined with no separator, so the
                    // selections " ABC-1234" and "XYZ9876" give "ABC1234XYZ9876".
                    plates += vehicle.registrationPlate?.trim()?.replace("-", "")
                    activity.selectCarViewModel.selection.vehicles.value.size
                }
                bundle.putString("event_parameter_3", plates)
                AnalyticsTracker
                    .from(activity)
                    .trackEventWithParams(
                        bundle,
                        "confirm_vehicle_selection",
                    )
                val billingOk = BillingAlreadyOk()
                // Only bestBillingDays is set on the BillingAlreadyOk here; it is null when there
                // is no current parking.
                billingOk.bestBillingDays = activity.currentMonthlyParking?.bestBillingDays
                if (activity.isMigrateMode) {
                    val intent =
                        Intent(
                            activity,
                            ParkingMonthlyBillingDayActivity::class.java,
                        )
                    intent.putExtra("MONTHLY_PARK", activity.currentMonthlyParking)
                    intent.putExtra("PLAN_ID", activity.currentPlanId)
                    intent.putExtra("BILLING_OK", billingOk)
                    val selectedVehicles =
                        ArrayList(activity.selectCarViewModel.selection.vehicles.value)
                    intent.putParcelableArrayListExtra("SELECTED_VEHICLES", selectedVehicles)
                    intent.putExtra("BILLING_DAY", activity.currentBillingDay)
                    intent.putExtra("ADDRESS", activity.currentAddress)
                    intent.putExtra("IS_MIGRATE_FLOW", activity.isMigrateMode)
                    intent.putExtra("TRACKING_MIGRATION", activity.migrateFlowTracking)
                    intent.putExtra("MUNICIPAL_TAX_NUMBER", activity.municipalTaxNumber)
                    // When backPressed is set, the intent goes back to the caller as RESULT_OK
                    // (-1) and this screen closes. Otherwise, the billing day screen is started on
                    // top.
                    if (activity.backPressed) {
                        activity.setResult(-1, intent)
                        activity.finish()
                        activity.applyCloseTransition()
                    } else {
                        activity.startActivity(intent)
                        activity.applyOpenTransition()
                    }
                } else {
                    val vehicles =
                        activity.selectCarViewModel.selection.vehicles.value.map { vehicle ->
                            MonthlyParkingVehicle(vehicle.id, vehicle.registrationPlate)
                        }
                    // A missing current parking or garage yields garage id -1 rather than aborting
                    // the request.
                    val garageId = activity.currentMonthlyParking?.garage?.garageId ?: -1
                    val request = BillingFirstRequest(garageId, activity.currentPlanId, vehicles)
                    activity.showLoading()
                    // The holder is stored on the activity before posting, so the posted instance
                    // stays reachable from the activity.
                    activity.billingFirstHolder = BillingFirstHolder(request)
                    EventBus
                        .getDefault()
                        .post(activity.billingFirstHolder)
                }
            }

            2 -> {
                val launch =
                    Intent(
                        activity,
                        VehicleRegisterActivity::class.java,
                    )
                // The request code 205 travels as a plain extra; the registration result returns
                // through vehicleRegisterLauncher.
                launch.putExtra("REQUEST_CODE", 205)
                activity.vehicleRegisterLauncher.launch(launch)
                activity.applyModalTransition()
            }

            else -> {
                // Any code other than 0, 1 and 2 behaves as a back press, including negative
                // codes.
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
