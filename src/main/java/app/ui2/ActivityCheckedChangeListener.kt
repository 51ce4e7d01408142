/*
 * Reacts to switch changes on four screens, keyed by actionType. It saves an activation setting
 * through a Realm transaction, posts maintenance-alert or vehicle updates on EventBus, or starts a
 * billing confirmation for auto recharge. Each branch reads and clears flags on its activity, so
 * that one change the code made by itself can be skipped.
 */
package app.ui2

import android.app.Dialog
import android.content.Intent
import android.view.KeyEvent
import android.widget.CompoundButton
import br.com.dormerix.zonaazul.activity.ActivationDetailActivity
import br.com.dormerix.zonaazul.activity.MaintenanceDashboardActivity
import br.com.dormerix.zonaazul.activity.TrafficRestrictionActivity
import br.com.dormerix.zonaazul.activity.dialog.ConfirmBillingDialog
import br.com.dormerix.zonaazul.activity.tag.old.ZalreLorAutoRechargeActivity
import br.com.dormerix.zonaazul.model.MaintenanceAlertRequest
import br.com.dormerix.zonaazul.model.VehicleBody
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.LocationUtils
import br.com.jalravo.bhz.R
import org.greenrobot.eventbus.EventBus
import com.google.firebase.messaging.p_2
import app.events.MaintenanceAlertHolder
import app.events.VehicleUpdateHolder
import io.realm.Realm
import session.SessionStore

/**
 * Dispatches on actionType, and activity is cast to a different concrete type in each branch: 0
 * expects ActivationDetailActivity, 1 MaintenanceDashboardActivity, 2 TrafficRestrictionActivity,
 * and anything else ZalreLorAutoRechargeActivity. A mismatch throws ClassCastException.
 */
class ActivityCheckedChangeListener(
    val activity: KeyEvent.Callback,
    val actionType: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (actionType) {
            0 -> {
                // Verifies if the activation has loaded.
                    val activityDetail: ActivationDetailActivity = activity as ActivationDetailActivity
                    if (activityDetail.activation != null) {
                        // The transaction runs only after the activation has loaded, and use
                        // closes the Realm instance even if the transaction throws.
                        // switchChangePending is cleared only on this path, so a change made
                        // before loading leaves the flag as it was.
                        Realm.getDefaultInstance().use { realm -> realm.executeTransaction(p_2(activityDetail, isChecked)) }
                        activityDetail.switchChangePending = false
                    }
            }
            1 -> {
                val activityDash: MaintenanceDashboardActivity = activity as MaintenanceDashboardActivity
                // skipNextChange suppresses one post. The reset below runs on every call, so the
                // change after that is sent.
                if (activityDash.skipNextChange == false) {
                    activityDash.binding.loadingView.show()

                    // The event is kept on the activity before it is posted. A missing vehicle
                    // gives a null plate; it does not stop the post.
                    activityDash.saveAlertsMaintenanceEvent = MaintenanceAlertHolder(
                        activityDash.vehicle?.registrationPlate,
                        MaintenanceAlertRequest(isChecked)
                    )
                    EventBus.getDefault().post(activityDash.saveAlertsMaintenanceEvent)
                }
                activityDash.skipNextChange = false
            }
            2 -> {
                val activityTraffic: TrafficRestrictionActivity = activity as TrafficRestrictionActivity
                // Without alarm permission the dialog is shown while alertsEnabled is clear; its
                // buttons clear it again. Until the dialog has been shown, no update is sent.
                if (!LocationUtils.canScheduleExactAlarms(activityTraffic) && !activityTraffic.alertsEnabled) {
                    activityTraffic.alertsEnabled = true
                    val dialog: Dialog = AppUtils.dialogBuilder(activityTraffic).setTitle(R.string.global_dialog_warning_title)
                        .setMessage(R.string.alarm_permission_request_dialog)
                        .setPositiveButton(R.string.global_yes, TrafficRestrictionDialogListener(activityTraffic, 1))
                        .setNeutralButton(R.string.global_no, TrafficRestrictionDialogListener(activityTraffic, 2)).create()
                    // A finishing activity does not show the dialog, but alertsEnabled stays set.
                    if (!activityTraffic.isFinishing)
                        dialog.show()
                } else if (!activityTraffic.ignoreCheckedChange) {
                    activityTraffic.binding.loadingView.show()

                    val bodyDashboard = VehicleBody(isChecked)

                    // Falls back to the stored current vehicle. If neither source gives an id, no
                    // update is posted, and the loading view is hidden again.
                    if (activityTraffic.vehicle == null) {
                        // SessionStore is read only when no vehicle is held, and the result is
                        // kept on the activity for later changes.
                        activityTraffic.vehicle = SessionStore.getCurrentVehicle(activityTraffic)
                    }

                    val vehicleId: Long? = activityTraffic.vehicle?.id
                    if (vehicleId != null) {
                        // The holder is stored on the activity as well as posted.
                        activityTraffic.vehicleBinding = VehicleUpdateHolder(vehicleId, bodyDashboard)
                        EventBus.getDefault().post(activityTraffic.vehicleBinding)
                    } else {
                        activityTraffic.binding.loadingView.hide()
                    }
                }
            }
            // (kind 3 was Material Chip / ChipGroup's internal checked-state listener; the library has its own)
            else -> {
                // Callback for the auto recharge switch
                    val zalreLorAutoRecharge = activity as ZalreLorAutoRechargeActivity
                    // The options layout follows the switch on every call, including a change that
                    // is ignored below.
                    zalreLorAutoRecharge.binding.optionsLayout.isEnabled = isChecked
                    if (zalreLorAutoRecharge.ignoreNextChange) {
                        // ignoreNextChange is used up here, so only one change is skipped.
                        zalreLorAutoRecharge.ignoreNextChange = false
                    } else {

                        // A missing billing configuration counts as a zero balance. For example,
                        // checked with balance 0 gives firstRecharge true and the confirmation
                        // dialog, and checked with balance 25 enables the options directly.
                        // Unchecked always opens the disclaimer dialog.
                        val firstRecharge = isChecked && (zalreLorAutoRecharge.billingConfiguration?.balance ?: 0f) <= 0
                        if (isChecked && !firstRecharge) {
                            zalreLorAutoRecharge.setOptionsEnabled(true)
                        } else {
                            val title: String = zalreLorAutoRecharge.getString(
                                if (firstRecharge) R.string.global_confirmation else R.string.toll_tag_auto_recharge_dialog_disclaimer
                            )
                            val message: String = if (firstRecharge)
                                "Ao ativar a recarga automática será feita uma cobrança referente à primeira recarga. Confirma?"
                            else
                                zalreLorAutoRecharge.getString(R.string.toll_tag_auto_recharge_dialog_description)
                            val intent = Intent(zalreLorAutoRecharge, ConfirmBillingDialog::class.java)
                            // The warning extra is true only when the switch is turned off.
                            intent.putExtra("warning", !isChecked)
                            intent.putExtra("title", title)
                            intent.putExtra("message", message)
                            // The dialog is started with request code 101, so its answer comes
                            // back to the activity's result handling under that code.
                            zalreLorAutoRecharge.startActivityWithCode(intent, 101, false)
                        }
                    }
            }
        }
    }
}
