/*
 * Serves as a two-argument callback for the benefits screen, taking a button action and a
 * category; only kind 0 acts. A "confirm" action either clears back to the dashboard (HOME) or
 * launches the IPVA flow, and then logs a debit_check event. A "terms" action opens the category
 * string as a link.
 */
package app.checkprice

import android.content.Intent
import android.net.Uri
import android.os.Bundle


import app.analytics.AnalyticsTracker
import app.flow.FlowLauncher
import links.LinkOpener

import br.com.dormerix.zonaazul.activity.VehicleTaxesDashboardActivity
import br.com.dormerix.zonaazul.activity.debits.VehicleTaxesBenefitsActivity

/**
 * kind 0 handles a button action taking (action, category).
 */
class VehicleBenefitsCallback(
    val activity: VehicleTaxesBenefitsActivity,
    val kind: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(firstValue: Any?, secondValue: Any?): Any? {
        with(activity) {
            when (kind) {
                0 -> {
                    // The cast throws ClassCastException unless the first argument is a String, so
                    // the action must come first; the category may be null.
                    val action = firstValue as String
                    val category = secondValue as String?
                    if (action == "confirm") {
                        if (category == "HOME") {
                            startActivity(Intent(this, VehicleTaxesDashboardActivity::class.java).apply {
                                flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            })
                            // The benefits activity applies its exit transition and then finishes
                            // itself once the dashboard has started.
                            applyExitTransition()
                            finishAfterTransition()
                        } else if (category == "IPVA") {
                            FlowLauncher(this@with, "IPVA").launch(0)
                        }

                        // Logged for every confirm, including categories other than HOME and IPVA,
                        // with the raw category as the first parameter.
                        val debitCheckEventBundle = Bundle().apply {
                            putString("event_parameter_1", category)
                            putString("event_parameter_2", "campanha benefícios")
                        }
                        AnalyticsTracker.getInstance(this).logEvent(debitCheckEventBundle, "debit_check")
                    } else if (action == "terms") {
                        // For terms, the category carries the link itself; a null category opens
                        // nothing.
                        category
                            ?.let { LinkOpener.getInstance().open(this@with, Uri.parse(it)) }
                    }
                }
                // (kinds 1, 2 and the default drew the screen's sheets as compiled composable
                // lambdas; the activity draws them itself)
            }
        }
        return Unit
    }
}
