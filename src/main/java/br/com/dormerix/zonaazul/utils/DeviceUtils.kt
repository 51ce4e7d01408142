package br.com.dormerix.zonaazul.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.media.MediaDrm
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager

import config.AppConfig
import crash.CrashReporter
import androidx.core.app.ActivityCompat

import java.security.MessageDigest
import java.util.UUID

object DeviceUtils {

	/**
	 * Stored through AppUtils under the "PREFS_UTILS" preferences file.
	 */
	private const val KEY_UNIQUE_DEVICE_ID = "UNIQUE_DEVICE_ID"
	private const val UTILS_SHARED_PREFS = "PREFS_UTILS"
	private val WIDEVINE_UUID = UUID(-1301668207276963122L, -6645017420763422227L)

	fun isPackageInstalled(context: Context, packageName: String): Boolean {
		try {
			context.packageManager.getPackageInfo(packageName, 0)
			return true
		} catch (ignored: PackageManager.NameNotFoundException) {}
		return false
	}

	/**
	 * Fallback order: stored id, then ANDROID_ID, then the hashed DRM device id, then a new random
	 * UUID. Only the random UUID is saved.
	 */
	fun getUniqueDeviceId(context: Context): String {
		AppUtils.getStringPref(context, KEY_UNIQUE_DEVICE_ID)?.let {
			// Values of length 0 or 1 are treated as absent and the next source is tried.
			if (it.length > 1) return it
		}
		try {
			Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)?.let {
				if (it.length > 1) return it
			}
		} catch (e: SecurityException) {
			CrashReporter.getInstance().recordException(e)
		}
		val uniqueId = run {
			var mediaDrm: MediaDrm? = null
			var identifier: String? = null
			try {
				mediaDrm = MediaDrm(WIDEVINE_UUID)
				val uniqueId = mediaDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID)
				// The raw DRM id is hashed with SHA-256 and encoded as 64 lowercase hex
				// characters, two per byte.
				identifier = MessageDigest.getInstance("SHA-256").apply {
					update(uniqueId)
				}.digest()
					.joinToString("") { byte -> byte.toUByte().toString(16).padStart(2, '0') }
			} catch (ignored: Exception) {
			} finally {
				// The MediaDrm instance is always released, even when reading the property fails.
				mediaDrm?.release()
			}

			identifier
		}
		uniqueId?.let {
			if (it.length > 1) return it
		}

		UUID.randomUUID().toString().let {
			AppUtils.putStringPref(context, UTILS_SHARED_PREFS, KEY_UNIQUE_DEVICE_ID, it)
			return it
		}
	}

	/**
	 * Returns the device IMEI on Android 9 and below when allowed by the app configuration
	 * and the phone state permission is granted, otherwise null.
	 */
	@SuppressLint("MissingPermission", "HardwareIds")
	fun getImei(wrapper: ContextWrapper): String? {
		var imei: String? = null
		// IMEI is read only on Android 9 or lower, when the config allows it and phone state
		// permission is granted.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && AppConfig.canReadDeviceId()
			&& ActivityCompat.checkSelfPermission(
				wrapper,
				Manifest.permission.READ_PHONE_STATE
			) == PackageManager.PERMISSION_GRANTED
		) {
			val phone = wrapper.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
			if (phone != null) {
				imei = when {
					// Android 8.0 and later use imei; earlier versions use the deprecated
					// deviceId.
					Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> phone.imei
					else -> phone.deviceId
				}
			}
		}
		return imei
	}

	@JvmStatic
	fun isAppInstalled(context: Context, packageName: String): Boolean = isPackageInstalled(context, packageName)

	/**
	 * The IMEI where it may be read (see getImei), sent where the API asks for "imei"; null
	 * otherwise.
	 */
	@JvmStatic
	fun getDeviceId(context: Context): String? =
		(context as? ContextWrapper)?.let { getImei(it) }

	/** The app's unique device id (see getUniqueDeviceId), sent where the API asks for "udid". */
	fun getDeviceName(context: Context): String = getUniqueDeviceId(context)

	/** The unique device id sent in the X-UDID header. */
	fun getUdid(context: Context): String = getUniqueDeviceId(context)

	/** The IMEI, appended to the X-UDID header when it can be read. */
	fun getSecondaryUdid(context: Context): String? = getDeviceId(context)
}
