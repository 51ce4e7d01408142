package br.com.dormerix.zonaazul.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/**
 * The answer to one fuel question: the question's [field] and the number entered for it (null when
 * the text did not parse). Passed between the fuel control screens in the "answers" bundle list.
 */
@Parcelize
data class FuelAnswer(
    val field: String?,
    var answer: BigDecimal?
) : Parcelable
