package app.remoteconfig

import br.com.dormerix.zonaazul.utils.AppUtils

/**
 * Values kept in the app's remote configuration, read by key.
 */
object ConfigStore {
    /**
     * The value configured under [key] (the Adjust reporter looks up its event tokens here by event
     * name), or null when nothing is configured for it.
     */
    @JvmStatic
    fun valueFor(key: String): String? = AppUtils.getConfigString(key)?.takeIf { it.isNotEmpty() }
}
