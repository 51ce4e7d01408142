package br.com.dormerix.zonaazul.model.parking.monthly

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Billing address of a monthly parking subscription, as looked up by CEP and as filled in on the
 * address screen; the screen builds it positionally in this order.
 */
@Parcelize
data class Address(
    val zipcode: String? = null,
    val address: String? = null,
    val number: String? = null,
    val complement: String? = null,
    val district: String? = null,
    val city: String? = null,
    val state: String? = null
) : Parcelable
