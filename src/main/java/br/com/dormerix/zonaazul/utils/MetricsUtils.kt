package br.com.dormerix.zonaazul.utils

import android.app.Activity
import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import app.analytics.AnalyticsTracker
import br.com.dormerix.zonaazul.model.Alarm
import io.realm.Realm

/**
 * Holds the pending parking warning alarm: the home screen sets it (one minute after credits are
 * bought) through [alarmManager] with [pendingIntent], and cancels it before setting a new one,
 * so at most one is pending. It also passes the user's tracking data on to analytics ([update]).
 */
object MetricsUtils {

    @JvmStatic
    lateinit var alarmManager: AlarmManager

    @JvmField
    var pendingIntent: PendingIntent? = null

    /**
     * Hands the logged-in user's tracking data to the analytics user properties: the person type
     * (PF or PJ) that UserSession stores as "USER_TYPE_TRACKING" in the "PREFS_UTILS" preferences.
     */
    @JvmStatic
    fun update(context: Context) {
        val prefs = context.getSharedPreferences("PREFS_UTILS", Context.MODE_PRIVATE)
        AnalyticsTracker.getInstance(context)
            .setUserProperties(mapOf("user_type" to prefs.getString("USER_TYPE_TRACKING", null)))
    }

    /** Cancels the pending warning alarm, if one was set. */
    @JvmStatic
    fun cancelAlarm() {
        val intent = pendingIntent ?: return
        if (this::alarmManager.isInitialized) {
            alarmManager.cancel(intent)
        }
        pendingIntent = null
    }

    /**
     * Clears an activation's stored alarm (its timer id is the notification id: the activation id
     * followed by the alarm type) as the activation screen's stop does, and its notification.
     */
    @JvmStatic
    fun clearActivationAlarm(context: Context, activationId: Long, notificationId: Int, cancelNotification: Boolean) {
        Realm.getDefaultInstance().use { realm ->
            val alarm = realm.where(Alarm::class.java).equalTo("activationId", activationId)
                .equalTo("timerId", notificationId).findFirst()
            if (alarm != null) realm.executeTransaction(DeleteAlarmTransaction(alarm))
        }
        if (cancelNotification) {
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(notificationId)
        }
    }

    /** Clears every stored activation alarm and, with [cancelNotifications], their notifications. */
    @JvmStatic
    fun clearAllAlarms(context: Context, cancelNotifications: Boolean) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        Realm.getDefaultInstance().use { realm ->
            val alarms = realm.where(Alarm::class.java).findAll()
            if (cancelNotifications) alarms.forEach { alarm -> alarm.timerId?.let { manager.cancel(it) } }
            realm.executeTransaction { alarms.deleteAllFromRealm() }
        }
    }

    /**
     * Whether the parking alert of the given type (0 when the time is over, 1 ten minutes and 2
     * twenty minutes before the end) is stored as on in the "PREFS_UTILS" preferences; alerts are
     * on until set otherwise.
     */
    @JvmStatic
    fun isAlertEnabled(context: Context, type: Int): Boolean =
        context.getSharedPreferences("PREFS_UTILS", Context.MODE_PRIVATE)
            .getBoolean("ALERT_ENABLED_$type", true)

    /**
     * Opens the system screen where the user lets this app schedule exact alarms. Before Android
     * 12 the permission is granted at install, so nothing is opened.
     */
    @JvmStatic
    fun requestExactAlarmPermission(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val intent = Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM)
            intent.data = Uri.fromParts("package", activity.packageName, null)
            activity.startActivity(intent)
        }
    }
}
