package br.com.dormerix.zonaazul.utils

import br.com.dormerix.zonaazul.model.UserAddress

/**
 * Address text for confirmation screens.
 */
object AddressUtils {

    /**
     * One address as lines: street and number (and complement), district when set, then
     * city/state and zip code. Null for no address.
     */
    @JvmStatic
    fun formatAddress(address: UserAddress?): String? {
        if (address == null) return null
        val lines = ArrayList<String>()
        var first = "${address.street}, ${address.number}"
        if (!address.complement.isNullOrEmpty()) {
            first += " - ${address.complement}"
        }
        lines.add(first)
        address.district?.let { lines.add(it) }
        lines.add("${address.city}/${address.state} - CEP: ${address.zipCode}")
        return lines.joinToString("\n")
    }
}
