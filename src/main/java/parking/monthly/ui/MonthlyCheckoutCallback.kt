/*
 * Handles one-argument callbacks for the monthly parking checkout screen, with behaviour chosen by
 * the action code fixed at construction. Action 0 takes an optional order id and then moves the
 * activity to its checkout step with loading shown. Every other code treats the argument as a
 * MonthlyParkingOrder, converts it and opens its details.
 */
package parking.monthly.ui

import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyCheckoutActivity
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingOrder
import kotlinx.coroutines.launch
import orders.CoroutinesAndroid

class MonthlyCheckoutCallback(
    val activity: ParkingMonthlyCheckoutActivity,
    val action: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (action) {
            0 -> {
                // A null id keeps whatever order id was saved before rather than clearing it; a
                // non-Int argument throws at the cast.
                val orderId = p1 as Int?
                if (orderId != null) {
                    activity.savedOrderId = orderId
                }
                activity.scope.launch(block = MonthlyCheckoutSuspendAction(activity, null, 1))
                activity.currentStep.value = "CHECKOUT"
                activity.setLoading(true)
            }

            1 -> {
                val order = p1 as MonthlyParkingOrder
                activity.openOrderDetails(
                    CoroutinesAndroid.toOrder(order),
                )
            }

            else -> {
                val order2 = p1 as MonthlyParkingOrder
                activity.openOrderDetails(
                    CoroutinesAndroid.toOrder(order2),
                )
            }
        }
    }
}
