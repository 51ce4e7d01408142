/*
 * Carries an optional plan id, amount and formatted amount between Android components as a
 * Parcelable.
 */
package br.com.dormerix.zonaazul.model.parking.monthly

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MigrateBillingPlan(
    val planId: Int? = null,
    val value: Float? = null,
    val formattedValue: String? = null,
) : Parcelable
