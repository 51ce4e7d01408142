/*
 * Holds an optional title and subtitle and copies them to and from Parcels as two strings.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

data class SimpleText(
    val title: String?,

    val subtitle: String?
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subtitle)
    }

    companion object CREATOR : Parcelable.Creator<SimpleText> {
        /**
         * Reads the title and then the subtitle, in the order writeToParcel writes them. Changing
         * the order on only one side would swap the two fields.
         */
        override fun createFromParcel(parcel: Parcel): SimpleText = SimpleText(
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<SimpleText?> = arrayOfNulls(size)
    }
}
