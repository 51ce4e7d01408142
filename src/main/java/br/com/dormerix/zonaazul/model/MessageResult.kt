/*
 * Parcelable group of three nullable strings; none has a default, so callers must pass all three,
 * even if only null.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class MessageResult(
        val title: String?,
        val text: String?,
        val message: String?
) : Parcelable
