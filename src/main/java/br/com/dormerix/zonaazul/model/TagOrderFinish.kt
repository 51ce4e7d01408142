package br.com.dormerix.zonaazul.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Result of finishing a tag checkout ("checkout/finish", "checkout/status/{category}/{id}"):
 * status is OPEN, PROCESSING, PENDING, PAYMENT_APPROVED, PAYMENT_REJECTED, AUTH_CHALLENGE or
 * AUTH_FINGERPRINT; id and category identify the checkout for the status polls and the 3DS
 * screens, title and message describe a rejection.
 */
@Parcelize
data class TagOrderFinish(
    var id: Long? = null,
    var status: String? = null,
    var category: String? = null,
    var paymentType: String? = null,
    var total: Float? = null,
    var balance: Float? = null,
    var tagOrderId: Long? = null,
    var automaticRechargeEnabled: Boolean? = null,
    var title: String? = null,
    var message: String? = null
) : Parcelable
