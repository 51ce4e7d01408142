/*
 * Parcelable group of fourteen nullable fields, several of them other models (Order, Ticket,
 * MicroInsuranceProduct, a HeaderTaxes list); Parcelize must be able to write each nested type,
 * for example by it being Parcelable itself.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * No property has a default, so every constructor call must pass all fourteen values.
 */
@Keep
@Parcelize
data class MicroInsurance(
        val hasOptedIn: Boolean?,
        val balance: String?,
        val balanceValue: Float?,
        val productCoverages: List<HeaderTaxes>?,
        val product: MicroInsuranceProduct?,
        val pendingOrder: Order?,
        val hasAddress: Boolean?,
        val helpUrl: String?,
        val termsUrl: String?,
        val title: String?,
        val subtitle: String?,
        val badgeStyle: String?,
        val ticket: Ticket?,
        val banner: MicroInsuranceBanner?) : Parcelable
