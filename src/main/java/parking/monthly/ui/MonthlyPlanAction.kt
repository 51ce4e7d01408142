/*
 * Handles three button actions for the plan-selection screen: mode 0 goes back, 1 opens the help
 * center on the monthly parking topic, and any other mode moves on to vehicle selection. That last
 * path copies the current plans snapshot, the chosen plan id, billing and address data and the
 * flow flags into the next activity's extras.
 */
package parking.monthly.ui

import android.content.Intent
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlySelectCarActivity
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlySelectPlanActivity
import kotlinx.coroutines.launch

class MonthlyPlanAction(
    private val mode: Int,
    private val activity: ParkingMonthlySelectPlanActivity
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                this.activity.onBackPressedDispatcher.onBackPressed()
            }
            1 -> {
                this.activity.openHelpCenter("MONTHLY_PARKING", null)
            }
            else -> {
                // plan is null when no plan matches planId, which leaves VEHICLE_TYPE null.
                val plan = this.activity.plansState.value?.plans?.find { it.planId == this.activity.planId }
                val intent = Intent(this.activity, ParkingMonthlySelectCarActivity::class.java)
                intent.putExtra("GARAGE_ID", this.activity.plansState.value?.garage?.id)
                intent.putExtra("MONTHLY_PARK", this.activity.plansState.value)
                intent.putExtra("PLAN_ID", this.activity.planId)
                intent.putExtra("BILLING_OK", this.activity.billingOk)
                intent.putParcelableArrayListExtra("SELECTED_VEHICLES", this.activity.selectedVehicles)
                // Blocked vehicles are copied into a java.util.ArrayList because this extra needs
                // that type; a missing list becomes empty.
                intent.putParcelableArrayListExtra("BLOCKED_VEHICLES", java.util.ArrayList<android.os.Parcelable>(this.activity.plansState.value?.blockedVehicles ?: emptyList()))
                intent.putExtra("MAX_VEHICLES", this.activity.plansState.value?.maximumNumberOfVehicles)
                intent.putExtra("VEHICLE_TYPE", plan?.vehicleType?.type)
                intent.putExtra("BILLING_DAY", this.activity.billingDay)
                intent.putExtra("ADDRESS", this.activity.address)
                intent.putExtra("IS_MIGRATE_FLOW", this.activity.isMigrateFlow)
                intent.putExtra("TRACKING_MIGRATION", this.activity.trackingMigration)
                val intent2 = this.activity.scope
                // launch returns at once, so this coroutine need not finish before the next
                // activity starts.
                intent2.launch(block = BottomSheetToggle(0, this.activity))
                this.activity.startActivity(intent)
                this.activity.transitionFromRight()
            }
        }
    }
}
