package br.com.dormerix.zonaazul.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The delivery of a tag to an address: its fee (per tag), the text that describes the fee, the
 * payment action of the order ("TAG_REQUEST" when absent) and the payment method offered first.
 */
@Parcelize
data class Shipment(
    val fee: Float? = null,
    val feeDescription: String? = null,
    val action: String? = null,
    val preferredPaymentMethod: PaymentMethod? = null
) : Parcelable
