/*
 * Holds an optional button title and carries it through a Parcel as one string.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

data class ActionButton(val title: String? = null): Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ActionButton> {
            // Rebuilds the button from the one string written by writeToParcel; a null title
            // round-trips as null.
            override fun createFromParcel(parcel: Parcel) = ActionButton(
                    parcel.readString()
            )

            override fun newArray(size: Int): Array<ActionButton?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(title)
        }
    }

    override fun describeContents() = 0
}
