package br.com.dormerix.zonaazul.model.parking.monthly

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One line of a billing summary. type "SEPARATOR" draws a divider, "DEFAULT" and "TOTAL" a
 * title/value row; valueStyle "POSITIVE" or "NEGATIVE" colours the value, anything else is
 * neutral.
 */
@Parcelize
data class BillingItem(
    val title: String? = null,
    val value: Float? = null,
    val formattedValue: String? = null,
    val type: String? = null,
    val valueStyle: String? = null
) : Parcelable
