/*
 * Parcels a vehicle picture as three nullable strings, written by writeToParcel and read back by
 * Creator in the order position, status, imageUrl. Every property defaults to null, so a picture
 * can be built empty.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

data class VehiclePicture(
    val position: String? = null,
    val status: String? = null,
    val imageUrl: String? = null
) : Parcelable {
    class Creator : Parcelable.Creator<VehiclePicture> {
        override fun createFromParcel(parcel: Parcel): VehiclePicture {
            return VehiclePicture(
                position = parcel.readString(),
                status = parcel.readString(),
                imageUrl = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<VehiclePicture?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VehiclePicture> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // No null flags are needed here, since writeString records null strings itself.
        dest.writeString(position)
        dest.writeString(status)
        dest.writeString(imageUrl)
    }
}
