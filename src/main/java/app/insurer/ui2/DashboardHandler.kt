/*
 * Routes the insurer dashboard's one-argument callbacks to one of five behaviours, chosen by the
 * index fixed at construction. This lets one class serve as several distinct callbacks of
 * InsurerDashboardActivity. The argument arrives untyped, and each branch casts it to what it
 * needs: a Vehicle, an action string, a package id or a registration plate. Each branch either
 * updates the dashboard view model's state or starts another screen, and every screen launch is
 * followed by transitionFromRight.
 */
package app.insurer.ui2

import android.content.Intent
import android.os.Bundle
import android.util.Log
import app.analytics.AnalyticsTracker
import br.com.dormerix.zonaazul.activity.insurer.assistance.AssistanceCheckoutActivity
import br.com.dormerix.zonaazul.activity.insurer.assistance.HiredAssistanceActivity
import br.com.dormerix.zonaazul.activity.insurer.insurance.InsurerDashboardActivity
import br.com.dormerix.zonaazul.activity.insurer.insurance.InsurerFormActivity
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.utils.AppUtils
import kotlinx.coroutines.flow.update
import kotlin.jvm.functions.Function1

class DashboardHandler(private val dashboard: InsurerDashboardActivity, private val index: Int) :
    Function1<Any?, Unit> {
    /**
     * The casts accept null but throw ClassCastException if the argument is of another type than
     * the index expects.
     */
    override fun invoke(vehicleAny: Any?) {
        when (index) {
            0 -> {
                val vehicle = vehicleAny as Vehicle?
                with(dashboard.viewModel()) {
                    // Comparing ids rather than objects skips the reload when the same vehicle is
                    // picked again; two nulls count as unchanged.
                    if (selectedVehicle?.id != vehicle?.id) {
                        selectedVehicle = vehicle
                        _state.update { it.copy(vehicle = vehicle) }
                        // load gets the loading flag's current value before it is cleared, so
                        // later reloads from this branch see false.
                        load(_loading.value)
                        _loading.value = false
                    }
                }

                // The preference is written on every call, even when the vehicle did not change.
                AppUtils.putLongPref(dashboard, "VEHICLE_SELECTED_ID", vehicle?.id)
            }

            1 -> {
                val action = vehicleAny as String?
                dashboard.open(action)
            }

            2 -> {
                val action = vehicleAny as String?
                when (action) {
                    "NEW_USER_INSURER" -> {
                        val bundle = Bundle()
                        // A missing journeyVersion is logged as an empty string rather than left
                        // out.
                        bundle.putString("journey_version", dashboard.journeyVersion ?: "")
                        AnalyticsTracker.getInstance(dashboard)
                            .logEvent(bundle, "already_has_insurance")

                        val returnIntent = Intent(dashboard, InsurerFormActivity::class.java)
                        returnIntent.putExtra("REQUEST_CODE", 130)
                        dashboard.launcher.launch(returnIntent)
                        dashboard.transitionFromRight()
                    }

                    "HAS_INSURER_POLICY" -> {
                        dashboard.retrieveDocument()
                    }

                    "QUOTATION" -> {
                        dashboard.sendNewQuotation()
                    }
                }

                // Unrecognised actions match no case and are only logged here.
                Log.i("CONTENT>>", "action: $action")
            }

            3 -> {
                val packageId = vehicleAny as Long?
                val intent = Intent(dashboard, AssistanceCheckoutActivity::class.java)
                intent.putExtra("REQUEST_CODE", 321)
                intent.putExtra("packageId", packageId)
                // This screen is started through the launcher, so the dashboard's result callback
                // receives the checkout outcome.
                dashboard.launcher.launch(intent)
                dashboard.transitionFromRight()
            }

            else -> {
                val registrationPlate = vehicleAny as String?
                val intent = Intent(dashboard, HiredAssistanceActivity::class.java).apply {
                    putExtra("registrationPlate", registrationPlate)
                }

                // This uses a plain startActivity, so no result comes back to the dashboard from
                // this screen.
                dashboard.startActivity(intent)
                dashboard.transitionFromRight()
            }
        }
    }
}
