/*
 * Groups device checks used across the app: whether location settings allow a high-accuracy fix,
 * whether location providers are on, whether camera and location permissions are granted, whether
 * notifications, the alerts channel and exact alarms are allowed, and vibration. Each check is
 * version-gated, and a check whose platform feature is absent on older Android versions returns
 * true. The only shared state is the LocationManager cached by isLocationEnabled.
 */
package br.com.dormerix.zonaazul.utils

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.content.IntentSender
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.text.TextUtils

import br.com.jalravo.bhz.R

import androidx.core.app.NotificationManagerCompat
import androidx.core.app.ActivityCompat
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority

object LocationUtils {

    /**
     * Filled by the first isLocationEnabled call and then reused, so later calls use the service
     * obtained from that first context.
     */
    var locationManager: LocationManager? = null

    /** Request code of the location settings prompt; the same one the GPS dialog uses for the system settings. */
    const val SETTINGS_REQUEST = 1234

    /**
     * Asks Play Services whether the location settings allow a high-accuracy fix; when they do
     * not and the user can fix it, shows the system dialog that turns location on, with the
     * result going to [activity]'s onActivityResult under [requestCode].
     */
    @JvmStatic
    fun showSettingsPrompt(activity: Activity, requestCode: Int) {
        val request = LocationSettingsRequest.Builder()
            .addLocationRequest(LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10000L).build())
            .setAlwaysShow(true)
            .build()
        // Only failures are handled: a success, or a failure that cannot be resolved, shows
        // nothing. The prompt is skipped while the activity is finishing, and a failure to send
        // its intent is swallowed.
        LocationServices.getSettingsClient(activity).checkLocationSettings(request)
            .addOnFailureListener(activity) { e ->
                if (e is ResolvableApiException && !activity.isFinishing) {
                    try {
                        e.startResolutionForResult(activity, requestCode)
                    } catch (ignored: IntentSender.SendIntentException) {
                    }
                }
            }
    }

    /**
     * Waveform arrays begin with a delay and then alternate on and off times in ms: here there is
     * no delay and one 100 ms pulse.
     */
    @JvmField
    val vibrationPatternSingle = longArrayOf(0, 100)
    /**
     * Two 50 ms pulses, each followed by 10 ms of silence.
     */
    @JvmField
    val vibrationPatternDouble = longArrayOf(0, 50, 10, 50, 10)

    @JvmStatic
    fun isCameraAvailable(context: Context): Boolean {
        // The device must report a camera feature and the permission must be granted; either one
        // missing gives false.
        return context.packageManager
            .hasSystemFeature(PackageManager.FEATURE_CAMERA) && ActivityCompat.checkSelfPermission(
            context,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    @JvmStatic
    fun isNotificationChannelEnabled(context: Context, channelId: String?): Boolean {
        // A null or empty channel id, or a channel that does not exist, gives false, and only a
        // channel at IMPORTANCE_HIGH or above counts as enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!TextUtils.isEmpty(channelId)) {
                val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
                val channel = manager!!.getNotificationChannel(channelId)
                return if (channel == null) {
                    false
                } else {
                    channel.importance >= NotificationManager.IMPORTANCE_HIGH
                }
            } else {
                return false
            }
        }
        return true
    }

    @JvmStatic
    fun canScheduleExactAlarms(context: Context): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val alarmManager = context.getSystemService(AlarmManager::class.java)
            // A missing AlarmManager counts as allowed.
            return alarmManager == null || alarmManager.canScheduleExactAlarms()
        }
        return true
    }

    @JvmStatic
    fun isLocationEnabled(context: Context): Boolean {
        if (locationManager == null) {
            locationManager = context.getSystemService(
                Context.LOCATION_SERVICE
            ) as LocationManager?
        }

        val isGPSEnabled = locationManager?.isProviderEnabled(
            LocationManager.GPS_PROVIDER
        ) == true

        val isNetworkEnabled = locationManager?.isProviderEnabled(
            LocationManager.NETWORK_PROVIDER
        ) == true

        // Since && binds tighter than ||, the result is true when either the GPS provider or the
        // network provider is enabled.
        return locationManager != null && isGPSEnabled || isNetworkEnabled
    }

    @JvmStatic
    fun isNotificationReady(context: Context): Boolean {
        // Both the app-wide switch and the alerts channel must be on.
        val areEnabled = areNotificationsEnabled(context)
        val channelEnabled = isNotificationChannelEnabled(
            context, context.getString(R.string.alerts_channel_id)
        )

        return areEnabled && channelEnabled
    }

    @JvmStatic
    fun areNotificationsEnabled(context: Context): Boolean {
        val manager = NotificationManagerCompat.from(context)
        return manager.areNotificationsEnabled() &&
                manager.importance != NotificationManager.IMPORTANCE_NONE
    }

    /** Vibration pattern of a plain alert: one short pulse. */
    @JvmField
    val DEFAULT: LongArray = longArrayOf(0L, 250L)

    /** Signals an alert (an answer the user must notice) by vibrating with [pattern]. */
    @JvmStatic
    fun alert(ctx: Context, pattern: LongArray) = vibrate(ctx, pattern)

    @JvmStatic
    fun vibrate(ctx: Context, pattern: LongArray) {
        val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val manager = ctx.getSystemService(
                Context.VIBRATOR_MANAGER_SERVICE
            ) as VibratorManager
            manager.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            ctx.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }

        // A repeat index of -1 plays the pattern once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(pattern, -1)
        }
    }

    @JvmStatic
    fun hasCameraPermission(context: Context) = ActivityCompat.checkSelfPermission(
        context,
        Manifest.permission.CAMERA
    ) == PackageManager.PERMISSION_GRANTED

    /**
     * Both fine and coarse location must be granted.
     */
    @JvmStatic
    fun hasLocationPermission(context: Context) = ActivityCompat.checkSelfPermission(
        context,
        Manifest.permission.ACCESS_FINE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
}
