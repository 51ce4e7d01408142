package config

/**
 * App-wide settings of this build, set once by App.onCreate before the ApiClient is built so that
 * anything reading them during handler setup sees this build's values.
 */
object AppConfig {

    /** The short name of this build's city app ("bhz"). */
    @JvmField
    var appName: String? = null

    /** Whether this is a debug build; App sets it to false. */
    @JvmField
    var debugMode: Boolean = false

    /** Whether this build may read the device id (IMEI); off unless a build turns it on. */
    @JvmField
    var readDeviceId: Boolean = false

    @JvmStatic
    fun canReadDeviceId(): Boolean = readDeviceId
}
