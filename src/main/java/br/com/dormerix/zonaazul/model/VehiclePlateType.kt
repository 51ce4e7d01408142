/*
 * Holds a plate type's numeric id and optional label, exposes the id as a string identifier, and
 * writes both fields to an Android Parcel and reads them back in the same order.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

data class VehiclePlateType(
    var id: Int,
    var label: String?
) : Parcelable, Comparable {

    override val identifier: String
        get() = id.toString()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(label)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VehiclePlateType> = object : Parcelable.Creator<VehiclePlateType> {
            override fun createFromParcel(source: Parcel): VehiclePlateType {
                // Reads the int and then the string, in the order writeToParcel writes them, so
                // the two methods must change together.
                return VehiclePlateType(source.readInt(), source.readString())
            }

            override fun newArray(size: Int): Array<VehiclePlateType?> {
                return arrayOfNulls(size)
            }
        }
    }

}
