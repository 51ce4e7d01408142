package cache

/**
 * Values kept in memory for one run of the app. SplashActivity empties it on every start, so
 * nothing from an earlier session is read back.
 */
object SessionCache {
    @JvmField
    val entries: MutableMap<String, Any?> = HashMap()
}
