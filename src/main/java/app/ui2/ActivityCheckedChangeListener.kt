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
import br.com.dormerix.zonaazul.utils.PermissionUtils
import br.com.jalravo.bhz.R
import org.greenrobot.eventbus.EventBus as EventDispatcher
import chips.ChipSelectionGroup
import com.google.android.material.chip.Chip
import com.google.firebase.messaging.p_2
import common.ChipGroupListener
import event.SaveAlertsMaintenanceEvent
import event.UpdateVehicleEvent
import io.realm.Realm
import store.VehicleStore

/**
 * Dispatches on actionType, and activity is cast to a different concrete type in each branch: 0
 * expects ActivationDetailActivity, 1 MaintenanceDashboardActivity, 2 TrafficRestrictionActivity,
 * 3 Chip, and anything else ZalreLorAutoRechargeActivity. A mismatch throws ClassCastException.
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
                        // The Realm instance is closed by use even if the transaction throws. The
                        // pending flag is cleared only when an activation exists.
                        Realm.getDefaultInstance().use { realm -> realm.executeTransaction(p_2(activityDetail, isChecked)) }
                        activityDetail.switchChangePending = false
                    }
            }
            1 -> {
                val activityDash: MaintenanceDashboardActivity = activity as MaintenanceDashboardActivity
                // skipNextChange suppresses one change, such as a programmatic set. It is reset
                // below either way, so only a single callback is ever skipped.
                if (activityDash.skipNextChange == false) {
                    activityDash.binding.loadingView.show()

                    activityDash.saveAlertsMaintenanceEvent = SaveAlertsMaintenanceEvent(
                        activityDash.vehicle?.registrationPlate,
                        MaintenanceAlertRequest(isChecked)
                    )
                    EventDispatcher.getDefault().post(activityDash.saveAlertsMaintenanceEvent)
                }
                activityDash.skipNextChange = false
            }
            2 -> {
                val activityTraffic: TrafficRestrictionActivity = activity as TrafficRestrictionActivity
                // Without alarm permission the dialog is shown at most once per activity, tracked
                // by alarmDialogShown. Until the dialog has been shown, no update is sent.
                if (!PermissionUtils.hasAlarmPermission(activityTraffic) && !activityTraffic.alarmDialogShown) {
                    activityTraffic.alarmDialogShown = true
                    val dialog: Dialog = AppUtils.dialogBuilder(activityTraffic).setTitle(R.string.global_dialog_warning_title)
                        .setMessage(R.string.alarm_permission_request_dialog)
                        .setPositiveButton(R.string.global_yes, TrafficRestrictionDialogListener(activityTraffic, 1))
                        .setNeutralButton(R.string.global_no, TrafficRestrictionDialogListener(activityTraffic, 2)).create()
                    // Showing a dialog on a finishing activity can crash, so it is skipped then.
                    if (!activityTraffic.isFinishing)
                        dialog.show()
                } else if (!activityTraffic.ignoreSwitchChange) {
                    activityTraffic.binding.loadingView.show()

                    val bodyDashboard = VehicleBody(isChecked)

                    // Falls back to the stored current vehicle. If neither source gives an id, no
                    // update is posted, and the loading view stays shown.
                    if (activityTraffic.vehicle == null) {
                        activityTraffic.vehicle = VehicleStore.getCurrentVehicle(activityTraffic)
                    }

                    val vehicleId: Long? = activityTraffic.vehicle?.id
                    if (vehicleId != null) {
                        activityTraffic.updateVehicleEvent = UpdateVehicleEvent(vehicleId, bodyDashboard)
                        EventDispatcher.getDefault().post(activityTraffic.updateVehicleEvent)
                    }
                }
            }
            3 -> {
                val chipCategory: Chip = activity as Chip
                val internalListener = chipCategory.j
                if (internalListener != null) {
                    val handler: ChipSelectionGroup<Chip> =
                        (internalListener as ChipGroupListener).group as ChipSelectionGroup<Chip>
                    // check or uncheck reports whether the selection actually changed. Listeners
                    // are notified only when it did, and uncheck honours selectionRequired.
                    val animate: Boolean = if (isChecked) handler.check(chipCategory) else handler.uncheck(
                        chipCategory,
                        handler.selectionRequired
                    )
                    if (animate) handler.notifyCheckedStateChanged()
                }
                // The chip's own checked listener i is always called, whether or not a group
                // listener j is set.
                chipCategory.i?.onCheckedChanged(buttonView, isChecked)
            }
            else -> {
                // Callback for the auto recharge switch
                    val zalreLorAutoRecharge = activity as ZalreLorAutoRechargeActivity
                    // The options follow the switch state even when the change is being ignored.
                    zalreLorAutoRecharge.binding.autoRechargeOptions.isEnabled = isChecked
                    if (zalreLorAutoRecharge.ignoreNextChange) {
                        zalreLorAutoRecharge.ignoreNextChange = false
                    } else {

                        // A missing billing configuration counts as balance 0, so turning the
                        // switch on with no configuration or no positive balance counts as a first
                        // recharge and needs confirmation.
                        val firstRecharge = isChecked && (zalreLorAutoRecharge.billingConfiguration?.balance ?: 0f) <= 0
                        if (isChecked && !firstRecharge) {
                            zalreLorAutoRecharge.setAutoRecharge(true)
                        } else {
                            val title: String = zalreLorAutoRecharge.getString(
                                if (firstRecharge) R.string.global_confirmation else R.string.toll_tag_auto_recharge_dialog_disclaimer
                            )
                            val message: String = if (firstRecharge)
                                "Ao ativar a recarga automática será feita uma cobrança referente à primeira recarga. Confirma?"
                            else
                                zalreLorAutoRecharge.getString(R.string.toll_tag_auto_recharge_dialog_description)
                            val intent = Intent(zalreLorAutoRecharge, ConfirmBillingDialog::class.java)
                            intent.putExtra("warning", !isChecked)
                            intent.putExtra("title", title)
                            intent.putExtra("message", message)
                            zalreLorAutoRecharge.startForResult(intent, 101, false)
                        }
                    }
            }
        }
    }
}
