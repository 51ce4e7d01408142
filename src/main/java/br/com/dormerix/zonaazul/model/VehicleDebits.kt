/*
 * Holds a vehicle's tax debit list, its total, vehicle info, messages and creation time as a
 * Parcelable, so it can travel between Android components.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.Parcelize

@Parcelize
data class VehicleDebits(
        var debits: List<TaxDebitInfo>? = null,
        val total: Float? = null,
        val vehicle: TaxVehicleInfo? = null,
        val messages: List<String>? = null,
        val createdAt: Date? = null,
        val successMessage: Message? = null,
        val batchPaymentEnabled: Boolean? = false
) : Parcelable
