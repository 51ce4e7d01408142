/*
 * Parcels a registration plate and its image URL as two nullable strings, which Creator reads in
 * the same order writeToParcel writes them. Both properties default to null.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

data class VehiclePlate(
    val registrationPlate: String? = null,
    val imageUrl: String? = null
) : Parcelable {
    class Creator : Parcelable.Creator<VehiclePlate> {
        override fun createFromParcel(parcel: Parcel): VehiclePlate {
            return VehiclePlate(
                registrationPlate = parcel.readString(),
                imageUrl = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<VehiclePlate?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VehiclePlate> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Swapping these two writes without changing the reads would swap the plate and the URL on
        // the receiving side.
        dest.writeString(registrationPlate)
        dest.writeString(imageUrl)
    }
}
