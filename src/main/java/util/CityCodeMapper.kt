package util

import java.util.Locale

/**
 * Normalises a code sent to the API (a city code or a wallet card processor) to its lower-case form.
 */
object CityCodeMapper {
    @JvmStatic
    fun map(value: String): String = value.lowercase(Locale.ROOT)
}
