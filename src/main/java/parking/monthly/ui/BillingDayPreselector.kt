/*
 * Finds the first suggested billing day and reports it through the callback. In the migration flow
 * the suggestions come from the activity's monthly plans; otherwise they come from the
 * billingAlreadyOk data. invoke always ends with exactly one onBillingDaySelected call.
 */
package parking.monthly.ui

import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyBillingDayActivity
import br.com.dormerix.zonaazul.model.parking.monthly.BillingAlreadyOk
import br.com.dormerix.zonaazul.model.parking.monthly.BillingDay
import kotlin.collections.firstOrNull

class BillingDayPreselector(
    val isMigrateFlow: Boolean?,
    val activity: ParkingMonthlyBillingDayActivity,
    val billingAlreadyOk: BillingAlreadyOk?,
    val callback: BillingDayCallback
) {
    suspend fun invoke(scope: Any?) {
        var list: List<BillingDay>? = null
        // A null isMigrateFlow takes the else branch, the same as false, and a missing source
        // leaves list null.
        if (isMigrateFlow == true) {
            val plans = activity.monthlyPlans
            if (plans != null) {
                list = plans.bestBillingDays
            }
        } else {
            if (billingAlreadyOk != null) {
                list = billingAlreadyOk.bestBillingDays
            }
        }

        // Preselect the first suggested billing day, or -1 when there is none
        val billingDay = list?.let { it.firstOrNull() }?.billingDay
        if (billingDay != null) {
            callback.onBillingDaySelected(billingDay.toInt())
        } else {
            callback.onBillingDaySelected(-1)
        }
    }
}
