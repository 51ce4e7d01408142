/*
 * Holds a summary line's title, value and style strings and moves them through a Parcel as three
 * strings in that fixed order, which the Parcel constructor reads back identically.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

class AdditionalSummaryItem(
        val title: String? = null,
        val value: String? = null,
        val style: String? = null) : Parcelable {

    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(value)
        parcel.writeString(style)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * String constants usable as style; the style field itself is a plain String and accepts any
     * text.
     */
    object TYPE {
        const val POSITIVE = "POSITIVE"
        const val NEGATIVE = "NEGATIVE"
        const val NEUTRAL = "NEUTRAL"
    }

    companion object CREATOR : Parcelable.Creator<AdditionalSummaryItem> {
        override fun createFromParcel(parcel: Parcel): AdditionalSummaryItem {
            return AdditionalSummaryItem(parcel)
        }

        override fun newArray(size: Int): Array<AdditionalSummaryItem?> {
            return arrayOfNulls(size)
        }
    }
}
