/*
 * Single-argument callback for the credential details screen that reads its untyped value
 * according to the action code, either as a billing day number or as a navigation route.
 */
package parking.monthly.ui

import app.events.BillingDayHolder
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyCredentialDetailsActivity
import br.com.dormerix.zonaazul.model.parking.monthly.BillingDay
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.launch

// Action 0 receives the chosen billing day; any other action receives a route to open.
class CredentialDetailsCallback(
    private val activity: ParkingMonthlyCredentialDetailsActivity,
    private val action: Int,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (action) {
            0 -> {
                // A null value passes this nullable cast, so BillingDay gets a null day and its
                // label reads "Dia null".
                val dayOfMonth = value as Int?
                activity.billingDayHolder = BillingDayHolder(activity.timestamp, BillingDay("Dia $dayOfMonth", dayOfMonth))
                // The holder is stored on the activity before it is posted, so the activity and
                // EventBus subscribers get the same instance.
                EventBus.getDefault().post(activity.billingDayHolder)
                activity.onBeforeLogin()
                // hide() suspends, so it is launched in the activity's scope because this callback
                // cannot suspend.
                activity.scope.launch {
                    activity.modalBottomSheetState.hide()
                }
            }
            else -> {
                // A value that is not a String throws ClassCastException here.
                val route = value as String
                activity.navigate(route)
            }
        }
    }
}
