/*
 * Carries the fields of a monthly parking pre-checkout as an immutable value that Android can pass
 * between components inside a Parcel.
 */
package br.com.dormerix.zonaazul.model.parking.monthly

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the Parcel code from the constructor properties, and every property defaults to
 * null so callers set only known fields.
 */
@Parcelize
data class MonthlyParkingPreCheckoutRequest(
        val garageId: Int? = null,
        val planId: Int? = null,
        val remainingDays: RemainingDays? = null,
        val nextMonthValue: Long? = null,
        val discounts: List<Discount>? = null,
        val vehicles: List<MonthlyParkingVehicle>? = null,
        val address: Address? = null,
        val billingDay: Long? = null,
        val value: Float? = null,
        val preferredPaymentMethodId: Long? = null,
        val preferredWallet: String? = null,
        val isFirstBilling: Boolean? = null,
        val protocol: String? = null,
        val municipalTaxNumber: String? = null
) : Parcelable
