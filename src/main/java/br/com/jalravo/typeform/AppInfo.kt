package br.com.jalravo.typeform

/**
 * The host app as the form service sees it: [name] is the user agent ("App/version (build)
 * Android/release"), then the device id, the app's package, the user's city (code and id) and
 * the device model.
 */
data class AppInfo(
    val name: String,
    val deviceId: String? = null,
    val bundleId: String? = null,
    val cityCode: String? = null,
    val cityId: String? = null,
    val device: String? = null
)
