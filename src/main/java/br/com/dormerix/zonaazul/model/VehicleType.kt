/*
 * A Parcelable pair of a vehicle type code and its description, written and read back as two
 * strings in the same order.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

data class VehicleType(val vehicleType: String?, val description: String?) : Parcelable, Comparable
{
    // Exposes vehicleType as the identifier that the Comparable supertype declares, so the
    // identifier is null whenever vehicleType is null.
    override val identifier: String?
        get() = vehicleType

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(vehicleType)
        dest.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<VehicleType> {
        override fun createFromParcel(parcel: Parcel): VehicleType {
            return VehicleType(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<VehicleType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<VehicleType> = Creator()
    }
}
