/*
 * Handles the no-argument click actions of the monthly parking checkout screen, with behaviour
 * chosen by the action code fixed at construction. Most actions log an analytics event. Many then
 * open an edit screen, select a bottom sheet by name and launch a MonthlyCheckoutSuspendAction
 * with a matching code, or hand off to continueCheckout. All shared state lives on the activity:
 * its coroutine scope, its bottomSheetContent, preCheckout and migrateSummary values, and its
 * payment method launcher.
 */
package parking.monthly.ui

import app.analytics.AnalyticsTracker
import android.content.Intent
import br.com.dormerix.zonaazul.activity.SelectPaymentMethodActivity
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyCheckoutActivity
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyDashboardActivity
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyGaragesActivity
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlySelectCarActivity
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlySelectPlanActivity
import br.com.dormerix.zonaazul.model.ProductBuyRequest
import kotlinx.coroutines.launch

class MonthlyCheckoutHandler(
    val activity: ParkingMonthlyCheckoutActivity,
    val action: Int,
) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> {
                AnalyticsTracker.from(activity).trackEvent("edit_garage")
                // The flag passed to openEditScreen is false for the garage and plan screens and
                // true for the vehicle screen.
                activity.openEditScreen(
                    ParkingMonthlyGaragesActivity::class.java,
                    false,
                )
            }

            1 -> {
                AnalyticsTracker.from(activity).trackEvent("edit_plan")
                activity.openEditScreen(
                    ParkingMonthlySelectPlanActivity::class.java,
                    false,
                )
            }

            2 -> {
                AnalyticsTracker.from(activity).trackEvent("edit_billing_day")
                // The sheet is selected by name; launch returns at once, so suspend action 7 runs
                // on the activity scope without blocking the click.
                activity.bottomSheetContent.value = "EDIT_BILLING_DAY"
                activity.scope.launch(block = MonthlyCheckoutSuspendAction(activity, null, 7))
            }

            3 -> {
                // Going through the dispatcher lets any registered back callbacks handle the press
                // before the default behaviour.
                activity.onBackPressedDispatcher.onBackPressed()
            }

            4 -> {
                // Here the help screen opens before the event is tracked, the reverse of the other
                // actions.
                activity.openHelp("MONTHLY_PARKING", null)
                AnalyticsTracker.from(activity).trackEvent("click_help_icon")
            }

            5 -> {
                // The retry event is tracked only in the migration flow, but suspend action 2 is
                // launched in both flows.
                if (activity.isMigrationFlow) {
                    AnalyticsTracker
                        .from(activity)
                        .trackEvent("try_digitalization_again")
                }
                activity.scope.launch(block = MonthlyCheckoutSuspendAction(activity, null, 2))
            }

            6 -> {
                AnalyticsTracker.from(activity).trackEvent("go_back_to_begin")
                val intent = Intent(activity, ParkingMonthlyDashboardActivity::class.java)
                // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
                intent.setFlags(335544320)
                activity.startActivity(intent)
                activity.applyOpenTransition()
                // Finishing after the dashboard starts removes the checkout screen instead of
                // leaving it beneath.
                activity.finishAfterTransition()
            }

            7 -> {
                if (activity.isMigrationFlow) {
                    // launch does not wait for its block to finish, so the sheet switches to
                    // payment method info without waiting for action 3.
                    activity.scope.launch(block = MonthlyCheckoutSuspendAction(activity, null, 3))
                    activity.bottomSheetContent.value = "PAYMENT_METHOD_INFO"
                    activity.scope.launch(block = MonthlyCheckoutSuspendAction(activity, null, 4))
                } else {
                    // Outside migration, checkout continues right away and suspend action 5 is
                    // launched afterwards.
                    activity.continueCheckout()
                    activity.scope.launch(block = MonthlyCheckoutSuspendAction(activity, null, 5))
                }
            }

            8 -> {
                activity.scope.launch(block = MonthlyCheckoutSuspendAction(activity, null, 6))
                AnalyticsTracker.from(activity).trackEvent("edit_payment_method")
                // The migration id is null when no migrateSummary is loaded. The request travels
                // as an extra to the payment method screen, whose result comes back through
                // paymentMethodLauncher.
                val request = ProductBuyRequest(migrationId = activity.migrateSummary.value?.id)
                val intent = Intent(activity, SelectPaymentMethodActivity::class.java)
                intent.putExtra("paymentType", "MONTHLY_PARKING_MIGRATION")
                intent.putExtra("changePaymentForm", true)
                // The request code 321 travels as a plain extra, since ActivityResultLauncher
                // takes no request code of its own.
                intent.putExtra("REQUEST_CODE", 321)
                intent.putExtra("productBuyRequest", request)
                activity.paymentMethodLauncher.launch(intent)
                activity.applyOpenTransition()
            }

            9 -> {
                AnalyticsTracker.from(activity).trackEvent("edit_vehicle")
                activity.openEditScreen(
                    ParkingMonthlySelectCarActivity::class.java,
                    true,
                )
            }

            10 -> {
                // A null anywhere in this chain sends the user straight to continueCheckout. For
                // example, no pre-checkout loaded yet, or no legal person, skips the CNPJ contract
                // sheet.
                val invoiceInfo = activity.preCheckout.value?.legalPerson?.invoiceInfo
                if (invoiceInfo != null) {
                    activity.bottomSheetContent.value = "CNPJ_CONTRACT"
                    activity.scope.launch(block = MonthlyCheckoutSuspendAction(activity, null, 8))
                } else {
                    activity.continueCheckout()
                }
            }

            11 -> {
                // Same event and screen as action 0.
                AnalyticsTracker.from(activity).trackEvent("edit_garage")
                activity.openEditScreen(
                    ParkingMonthlyGaragesActivity::class.java,
                    false,
                )
            }

            12 -> {
                // Same event and screen as action 1.
                AnalyticsTracker.from(activity).trackEvent("edit_plan")
                activity.openEditScreen(
                    ParkingMonthlySelectPlanActivity::class.java,
                    false,
                )
            }

            13 -> {
                AnalyticsTracker.from(activity).trackEvent("edit_billing_day")
                activity.bottomSheetContent.value = "EDIT_BILLING_DAY"
                // Same as action 2, except that suspend action 9 is launched instead of 7.
                activity.scope.launch(block = MonthlyCheckoutSuspendAction(activity, null, 9))
            }

            else -> {
                // Any code above 13 behaves like action 9 and opens the vehicle screen.
                AnalyticsTracker.from(activity).trackEvent("edit_vehicle")
                activity.openEditScreen(
                    ParkingMonthlySelectCarActivity::class.java,
                    true,
                )
            }
        }
    }
}
