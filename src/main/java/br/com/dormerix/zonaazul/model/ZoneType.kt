package br.com.dormerix.zonaazul.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A kind of parking zone the activation options offer (a regular zone, a longer-stay zone, ...).
 * Each card bought gives factor hours in it, up to maxCads cards at a time; price is the price of
 * one card, and priceTable, when the city sends one, holds the total price keyed by the quantity
 * as text ("1", "2", ...). The activation screen also builds one entry per credit quantity of an
 * option, carrying that quantity. The zone id is its identity in lists and sheets.
 */
@Parcelize
data class ZoneType(
    val id: Long? = null,
    val name: String? = null,
    val factor: Float? = null,
    val price: Float? = null,
    val quantity: Int? = null,
    val priceTable: Map<String, Float>? = null,
    val maxCads: Int = 1,
    // the zone the server suggests; when several are flagged the last one wins
    val selected: Boolean? = null,
    // the start times offered for a scheduled activation in this zone
    val schedule: Schedule? = null,
    // tint of the zone in its detail, parsed as a color
    val color: String? = null,
    val operationHour: String? = null
) : Parcelable, Comparable {

    override val identifier: String?
        get() = id?.toString()
}
