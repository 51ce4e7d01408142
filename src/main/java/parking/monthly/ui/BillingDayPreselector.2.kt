package parking.monthly.ui

import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyBillingDayActivity
import br.com.dormerix.zonaazul.model.parking.monthly.BillingAlreadyOk
import br.com.dormerix.zonaazul.model.parking.monthly.BillingDay
import du.n_2
import kotlinx.coroutines.CoroutineScope
import unnamed.BillingDayCallback

/**
 * Runs once in a coroutine to tell the callback the initial billing day.
 */
class BillingDayPreselector(
    private val isMigrateFlow: Boolean?,
    private val activity: ParkingMonthlyBillingDayActivity,
    private val billingAlreadyOk: BillingAlreadyOk?,
    private val callback: BillingDayCallback) : suspend CoroutineScope.() -> Unit {
    override suspend operator fun invoke(obj: CoroutineScope) {
        // Same source rule as the list builder: migrate flow uses monthlyPlans, otherwise
        // billingAlreadyOk.
        val billingDays = if (this.isMigrateFlow == true) {
            this.activity.monthlyPlans?.bestBillingDays
        } else {
            this.billingAlreadyOk?.bestBillingDays
        }
        // Preselects the picked day's number, or -1 when there is none
        val billingDay = billingDays?.let { n_2.S(it) as BillingDay? }?.billingDay
        // A null list, no picked entry, or a null day all end in -1, so the callback always
        // receives a value.
        if (billingDay != null) {
            this.callback.onBillingDaySelected(billingDay.toInt())
        } else {
            this.callback.onBillingDaySelected(-1)
        }
    }
}
