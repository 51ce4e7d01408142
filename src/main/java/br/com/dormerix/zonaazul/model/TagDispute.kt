/*
 * Describes a dispute on a tag (open date, description, status with its description and color) and
 * writes it to an Android Parcel as five plain strings.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

data class TagDispute(
        var openDate: String? = null,
        var description: String? = null,
        var status: String? = null,
        var statusDescription: String? = null,
        var statusColor: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(openDate)
        parcel.writeString(description)
        parcel.writeString(status)
        parcel.writeString(statusDescription)
        parcel.writeString(statusColor)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TagDispute> {
        /**
         * Reads the five strings by position, so their order must stay identical to writeToParcel.
         * A null written by writeString comes back as null.
         */
        override fun createFromParcel(parcel: Parcel): TagDispute {
            return TagDispute(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TagDispute?> {
            return arrayOfNulls(size)
        }
    }

}
