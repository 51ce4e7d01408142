/*
 * Serves as a plain function object for two callbacks of the parking access dashboard, with the
 * argument's meaning set by kind. For kind 0 the argument is a route string: "checkout" launches
 * the checkout screen through the activity's result launcher, and "statement" starts the statement
 * screen. Each route plays the right transition and logs its own analytics event. Any other kind
 * receives a ParkingAccessOrder, copies its fields into a fresh Order and passes that to the
 * activity's pending-payment handler.
 */
package app.parking.access

import android.content.Intent
import app.analytics.AnalyticsTracker
import br.com.dormerix.zonaazul.activity.parking.access.ParkingAccessCheckoutActivity
import br.com.dormerix.zonaazul.activity.parking.access.ParkingAccessDashboardActivity
import br.com.dormerix.zonaazul.activity.parking.access.ParkingAccessStatementActivity
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessOrder

// kind 0 handles dashboard navigation routes, any other kind opens a pending payment for an order
class ParkingAccessDashboardCallback(
    val activity: ParkingAccessDashboardActivity,
    val kind: Int,
) : (Any?) -> Unit {
    /**
     * The argument is untyped. Each branch casts it to a nullable type, so null gets through,
     * while a value of the wrong type throws ClassCastException.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val route = value as String?
                if (route == "checkout") {
                    val intent = Intent(
                        activity,
                        ParkingAccessCheckoutActivity::class.java,
                    )
                    // Passes the view model's current vehicleType as the "vehicleType" extra; if
                    // the value is null, that is what the checkout screen receives.
                    intent.putExtra(
                        "vehicleType",
                        activity.viewModel
                            .vehicleType
                            .value,
                    )
                    // Checkout goes through checkoutLauncher so the dashboard gets its result
                    // back, while the statement screen below is started with startActivity and
                    // returns none.
                    activity.checkoutLauncher.launch(intent)
                    activity.transitionFromRight()
                    AnalyticsTracker.get(activity).track("buy_access")
                } else if (route == "statement") {
                    activity.startActivity(
                        Intent(
                            activity,
                            ParkingAccessStatementActivity::class.java,
                        ),
                    )
                    activity.transitionFromRight()
                    AnalyticsTracker.get(activity).track("check_statement")
                }
            }
            else -> {
                val order = value as ParkingAccessOrder?
                val compatOrder = Order()
                compatOrder.setId(order?.id)
                compatOrder.setQrCode(order?.qrCode)
                compatOrder.setStatus(order?.status)
                compatOrder.setCategory(order?.category)
                compatOrder.setPaymentType(order?.paymentType)
                compatOrder.setPaymentMethod(order?.paymentMethod)
                compatOrder.setTotal(order?.total)
                compatOrder.setDocumentNumber(order?.documentNumber)
                compatOrder.setPaymentUrl(order?.paymentUrl)
                compatOrder.setDueDate(order?.dueDate)
                compatOrder.setRemainingTime(order?.remainingTime)
                // Only the eleven copied fields are set; any other Order field keeps whatever
                // value the Order constructor gives it.
                activity.openPendingPayment(compatOrder)
            }
        }
    }
}
