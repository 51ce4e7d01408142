/*
 * Describes one upload slot keyed by a POSITION value, with title, description, an Int drawable
 * and mutable url and status, and moves it across a Parcel field by field.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

data class UploadMask(
    val position: String,
    val title: String,
    val description: String,
    val drawable: Int,
    var url: String? = null,
    var status: String? = null
): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(position)
        dest.writeString(title)
        dest.writeString(description)
        // The Int sits fourth among the writes, so createFromParcel must call readInt at that same
        // fourth position.
        dest.writeInt(drawable)
        dest.writeString(url)
        dest.writeString(status)
    }

    companion object CREATOR : Parcelable.Creator<UploadMask> {
        override fun createFromParcel(parcel: Parcel): UploadMask {
            // The first three reads use !! and throw on null; writeToParcel fills those slots from
            // non-nullable properties.
            return UploadMask(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int) = arrayOfNulls<UploadMask>(size)
    }

    object POSITION {
        const val FRONT = "FRONT"
        const val PERSPECTIVE_FRONT_LEFT = "PERSPECTIVE_FRONT_LEFT"
        const val PERSPECTIVE_FRONT_RIGHT = "PERSPECTIVE_FRONT_RIGHT"
        const val PERSPECTIVE_BACK_LEFT = "PERSPECTIVE_BACK_LEFT"
        const val PERSPECTIVE_BACK_RIGHT = "PERSPECTIVE_BACK_RIGHT"
        const val INSIDE = "INSIDE"
    }

}
