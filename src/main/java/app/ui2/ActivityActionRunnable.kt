/*
 * Runs one of several jobs on a BaseMainActivity, chosen by the integer type fixed at
 * construction. Type 0 goes through stored activations, clears alarms that are snoozed or stale,
 * and shows an expiry dialog for type-0 alarms. Type 1 loads the support center config. Types 2 to
 * 4 update the message list, redirect by city or show the loading view, and any other type hides
 * it. The jobs touch views and dialogs, so the runnable has to run on the UI thread.
 */
package app.ui2

import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.view.View
import br.com.dormerix.zonaazul.model.Activation
import br.com.dormerix.zonaazul.model.Alarm
import br.com.dormerix.zonaazul.model.Snooze
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.SupportCenter
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.MetricsUtils
import br.com.jalravo.bhz.R
import com.google.gson.Gson
import io.realm.Realm
import java.util.Date
import java.util.Locale

/**
 * The value of type alone selects the branch in run, so one class can serve as several posted
 * tasks.
 */
class ActivityActionRunnable(val activity: BaseMainActivity, val type: Int) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                (Realm.getDefaultInstance()).use { realm ->
                    val activations = realm.where(Activation::class.java).findAll()
                    // When no activation is stored at all, the else branch clears every alarm
                    // instead of scanning.
                    if (activations != null && !activations.isEmpty()) {
                        // copyFromRealm returns unmanaged copies, so the loop reads plain objects
                        // while the same realm is still queried inside it and closed by use
                        // afterwards.
                        val localActivations = realm.copyFromRealm(activations)
                        for (item in localActivations) {
                            // An activation counts as finished when its status is EXPIRED in any
                            // letter case or its live remaining time is negative; all others are
                            // skipped.
                            if ((item.status != null && item.status.equals("EXPIRED", true)) || item.liveRemainingTime < 0) {
                                val activationId = item.id
                                val alarm = realm.where(Alarm::class.java).equalTo("activationId", activationId).findFirst()
                                if (alarm != null) {
                                    // notification id is the activation id followed by the alarm type
                                    val notificationId = String.format(Locale.getDefault(), "%d%d", activationId, alarm.type).toIntOrNull() ?: continue

                                    // more than 30 minutes past the alarm's fire date
                                    val expired = Date().time - alarm.fireDate.time > 1800000L
                                    val snooze = realm.where(Snooze::class.java)
                                            .equalTo("activationId", activationId)
                                            .findFirst()
                                    // A missing Snooze row counts as not snoozed.
                                    val snoozeEnabled: Boolean = if (snooze != null) snooze.snoozed else false

                                    // Either condition clears the alarm through MetricsUtils with
                                    // the composed notification id and skips any dialog for this
                                    // activation.
                                    if (snoozeEnabled || expired) {
                                        MetricsUtils.clearActivationAlarm(activity, activationId, notificationId, true)
                                        continue
                                    }

                                    // Only alarm type 0 leads to a dialog; other alarm types that
                                    // are neither snoozed nor stale are left untouched.
                                    if (alarm.type == 0) {
                                        val vehicle = realm.where(Vehicle::class.java).equalTo("activation.id", activationId).findFirst()
                                        // Without a linked vehicle the message is built with an
                                        // empty plate.
                                        val plate: String? = if (vehicle != null) vehicle.registrationPlate else ""

                                        val manager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                                        // The notification with the composed id is removed before
                                        // the dialog appears, and the OK button hands the same
                                        // activation and notification ids to DialogResultListener.
                                        manager.cancel(notificationId)
                                        val dialog: Dialog = AppUtils.createDialogBuilder(activity)
                                                .setMessage(activity.getString(R.string.activation_expired_dialog, plate))
                                                .setPositiveButton(R.string.global_ok, DialogResultListener(activity, activationId, notificationId))
                                                .create()
                                        // Showing a dialog on a finishing activity can fail, so it
                                        // is skipped then.
                                        if (!activity.isFinishing) dialog.show()
                                    }
                                }
                            }
                        }
                    } else {
                        MetricsUtils.clearAllAlarms(activity, true)
                    }
                }
            }
            1 -> {
                val supportString = AppUtils.getConfigString("support_center")
                // A null or empty config string leaves both supportCenter and the button
                // unchanged.
                if (supportString != null && supportString.isNotEmpty()) {
                    val gson = Gson()
                    try {
                        val supportCenter: SupportCenter? = gson.fromJson(supportString, SupportCenter::class.java)
                        // The parsed value is stored even when it has no items, but the button is
                        // only shown for a non-empty item list; a parse error is printed and the
                        // button stays as it was.
                        activity.supportCenter = supportCenter
                        if (supportCenter?.items != null && activity.supportCenter?.items?.isNotEmpty() == true) {
                            activity.floatingButton?.visibility = View.VISIBLE
                        }
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                }
            }
            2 -> {
                // Does nothing when messageList is null.
                activity.messageList?.update(activity.lastLocation)
            }
            3 -> activity.cityRouteRedirect()
            4 -> activity.loading?.show()
            else -> activity.loading?.hide()
        }
    }
}
