/*
 * Acts as a no-argument callback for the monthly-parking billing-day screen, where the id picks
 * one of three actions. Id 0 logs an analytics event, then opens the address-entry screen with the
 * screen's plan, vehicles, billing day and migration data, and then finishes the flow. Id 1 logs
 * the chosen day, builds a MigrateBillingRequest from trimmed copies of the vehicles, and posts it
 * on the default EventBus. Any other id goes back. The selection methods all write the day into
 * the view model state, and the id 0 and id 1 paths read whatever day that state holds when they
 * run.
 */
package parking.monthly.ui

import android.content.Intent
import android.os.Bundle
import app.analytics.AnalyticsTracker
import app.events.MigrateBillingHolder
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyBillingDayActivity
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyEnterAddressActivity
import br.com.dormerix.zonaazul.model.parking.monthly.BillingDay
import br.com.dormerix.zonaazul.model.parking.monthly.MigrateBillingRequest
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingVehicle
import java.io.Serializable

/**
 * The id is fixed when the object is built, so each instance performs one action.
 */
class BillingDayCallback(
    private val id: Int,
    private val activity: ParkingMonthlyBillingDayActivity,
) : () -> Unit {

    override fun invoke() {
        when (id) {
            0 -> {
                val activity = activity
                // The comparison with true sends a null flag to the non-migration branch.
                if (activity.isMigrateFlow == true) {
                    val b = Bundle()
                    val response = activity.migrateBillingResponse
                    // A missing response and a missing legalPerson both give "CPF"; only a present
                    // legalPerson gives "CNPJ".
                    b.putString(
                        "event_parameter_1",
                        if (response?.legalPerson == null) "CPF" else "CNPJ",
                    )
                    AnalyticsTracker.getInstance(activity).logEvent(b, "billing_review")
                } else {
                    val b2 = Bundle()
                    val billingDay = activity.billingDayViewModel.state.billingDay.value
                    // If no day is picked, toString on the null value logs the text "null".
                    b2.putString("billing_day_option", billingDay.toString())
                    AnalyticsTracker.getInstance(activity).logEvent(b2, "continue_to_payment")
                }
                val intent = Intent(activity, ParkingMonthlyEnterAddressActivity::class.java)
                intent.putExtra("MONTHLY_PARK", activity.monthlyPlans)
                intent.putExtra("PLAN_ID", activity.planId)
                intent.putExtra("BILLING_OK", activity.billingOk)
                intent.putParcelableArrayListExtra("SELECTED_VEHICLES", activity.selectedVehicles)
                // The cast chooses the Serializable overload of putExtra, so a missing day is put
                // as null.
                intent.putExtra(
                    "BILLING_DAY",
                    activity.billingDayViewModel.state.billingDay.value as Serializable?,
                )
                intent.putExtra("ADDRESS", activity.address)
                intent.putExtra("MUNICIPAL_TAX_NUMBER", activity.municipalTaxNumber)
                intent.putExtra("IS_MIGRATE_FLOW", activity.isMigrateFlow)
                intent.putExtra("TRACKING_MIGRATION", activity.trackingMigration)
                intent.putExtra("MIGRATE_BILLING_RESPONSE", activity.migrateBillingResponse)
                activity.startActivity(intent)
                // The next screen is started before finishFlow runs.
                activity.finishFlow()
            }
            1 -> {
                ParkingMonthlyBillingDayActivity.REQUEST_CODE
                val activity = activity
                val b = Bundle()
                val billingDay = activity.billingDayViewModel.state.billingDay.value
                b.putString("event_parameter_1", billingDay.toString())
                AnalyticsTracker.getInstance(activity).logEvent(b, "choose_billing_day")
                val selectedVehicles = activity.selectedVehicles
                // Each vehicle is copied with only its id, plate and type, and the last two fields
                // are null. A null selection stays null here and becomes an empty list in the
                // request.
                val vehiclesList = if (selectedVehicles != null) {
                    val list = ArrayList<MonthlyParkingVehicle>(selectedVehicles.size)
                    for (vehicle in selectedVehicles) {
                        list.add(
                            MonthlyParkingVehicle(
                                vehicle.id,
                                vehicle.registrationPlate,
                                vehicle.type,
                                null,
                                null,
                            ),
                        )
                    }
                    list
                } else {
                    null
                }
                val monthlyPlans = activity.monthlyPlans
                // A missing plan or garage sends garage id -1.
                val garageId = monthlyPlans?.garage?.garageId ?: -1
                val planId = activity.planId
                // A missing day is sent as -1, the same "none" value the selection methods use.
                val migrateBillingRequest = MigrateBillingRequest(
                    garageId,
                    planId,
                    vehiclesList ?: emptyList(),
                    (activity.billingDayViewModel.state.billingDay.value ?: -1),
                    activity.municipalTaxNumber,
                )
                activity.onBeforeLogin()
                val event = MigrateBillingHolder(migrateBillingRequest)
                // The holder is stored before it is posted, so migrationId is already set when a
                // subscriber called on the posting thread runs.
                activity.migrationId = event
                org.greenrobot.eventbus.EventBus.getDefault().post(event)
            }
            else -> {
                ParkingMonthlyBillingDayActivity.REQUEST_CODE
                // Every id other than 0 and 1 goes through the dispatcher, so registered back
                // callbacks run.
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    /** Takes a picked or preselected billing day; -1 means none and clears the choice. */
    fun onBillingDaySelected(day: Int) {
        // Every selection entry point ends here; for example, a BillingDay with no number arrives
        // as -1.
        activity.billingDayViewModel.selectBillingDay(day)
    }

    /** The grid items report the picked day under this name. */
    fun onDaySelected(day: Int) = onBillingDaySelected(day)

    /** A day tapped in the grid; a day without a number counts as none (-1). */
    operator fun invoke(day: BillingDay) = onBillingDaySelected(day.billingDay ?: -1)
}
