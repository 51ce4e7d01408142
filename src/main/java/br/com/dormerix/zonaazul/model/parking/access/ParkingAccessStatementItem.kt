package br.com.dormerix.zonaazul.model.parking.access

import br.com.dormerix.zonaazul.model.Sticky
import br.com.dormerix.zonaazul.utils.PriceFormatter as CurrencyFormat
import java.util.Locale

/**
 * An entry of the parking access statement. Entries from the API leave month null; a month header
 * row is built with the one-argument constructor, which sets month, and the list shows rows with
 * a month as sticky headers.
 */
class ParkingAccessStatementItem() : Sticky() {

    var createdAt: String? = null

    /** What the entry was (a purchase or a use), how many accesses and its amount. */
    var title: String? = null
    var quantity: Int? = null
    var total: Float? = null

    /** Display date the screen sets from createdAt before showing the entry. */
    var formattedDate: String? = null

    /**
     * Builds a month header row: only createdAt and the month (name of createdAt's month, first
     * letter title-cased) are set.
     */
    constructor(createdAt: String?) : this() {
        this.createdAt = createdAt
        var month = CurrencyFormat.formatDate(createdAt, "MMMM")
        if (month != null && month.isNotEmpty()) {
            month = StringBuilder().append(if (month[0].isLowerCase()) {
                month[0].titlecase(Locale.getDefault())
            } else {
                month[0].toString()
            }).append(month.substring(1)).toString()
        }
        this.month = month
    }
}
