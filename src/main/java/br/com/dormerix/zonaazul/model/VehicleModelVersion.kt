/*
 * Parcels one version of a vehicle model as a nullable id followed by four nullable strings, which
 * Creator reads back in the same order. Instances are the innermost elements of VehicleModelYear's
 * versions list.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

data class VehicleModelVersion(
    val id: Long?,
    val fipeVersionCode: String?,
    val name: String?,
    val fullName: String?,
    val fuelType: String?
) : Parcelable {
    class Creator : Parcelable.Creator<VehicleModelVersion> {
        override fun createFromParcel(parcel: Parcel): VehicleModelVersion {
            // The int flag before id separates null (0) from present; the strings need no flag
            // because Parcel's writeString and readString carry null themselves.
            val id = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readLong()
            }
            return VehicleModelVersion(
                id = id,
                fipeVersionCode = parcel.readString(),
                name = parcel.readString(),
                fullName = parcel.readString(),
                fuelType = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<VehicleModelVersion?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VehicleModelVersion> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(id)
        }
        // This order must match the readString calls in createFromParcel, because the Parcel holds
        // no field names.
        dest.writeString(fipeVersionCode)
        dest.writeString(name)
        dest.writeString(fullName)
        dest.writeString(fuelType)
    }
}
