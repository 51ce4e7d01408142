/*
 * Carries one vehicle version's id, names, fuel type, three optional prices and an optional string
 * map of images through a Parcel. Each nullable value is preceded by an int presence flag, and
 * Creator.createFromParcel reads everything back in the same order it was written.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable
import java.util.LinkedHashMap

data class VehicleVersion(val id: String? = null, val version: String? = null, val versionId: String? = null, val fuelType: String? = null, val pricePrivate: Float? = null, val priceResellerBuy: Float? = null, val priceResellerSell: Float? = null, val image: Map<String, String>? = null) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The local copy lets the null check smart-cast the map for the size and entry loop.
        val image = image
        dest.writeString(id)
        dest.writeString(version)
        dest.writeString(versionId)
        dest.writeString(fuelType)
        // Example: prices of null, 10f and null write 0, then 1 and 10.0, then 0.
        if (pricePrivate == null) { dest.writeInt(0) } else { dest.writeInt(1); dest.writeFloat(pricePrivate) }
        if (priceResellerBuy == null) { dest.writeInt(0) } else {
            dest.writeInt(1)
            dest.writeFloat(priceResellerBuy)
        }
        if (priceResellerSell == null) { dest.writeInt(0) } else {
            dest.writeInt(1)
            dest.writeFloat(priceResellerSell)
        }
        // The map is written as a flag, an entry count, then a key and value string for each
        // entry, so an empty map writes 1 then 0.
        if (image == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(image.size)
            for (e in image) {
              dest.writeString(e.key)
              dest.writeString(e.value)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<VehicleVersion> {
        override fun createFromParcel(parcel: Parcel): VehicleVersion {
            // The map is rebuilt as a LinkedHashMap sized to the count, which keeps the entries in
            // the order they were written.
            return VehicleVersion(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), if (parcel.readInt() == 0) null else parcel.readFloat(), if (parcel.readInt() == 0) null else parcel.readFloat(), if (parcel.readInt() == 0) null else parcel.readFloat(), if (parcel.readInt() == 0) null else parcel.readInt().let { size -> LinkedHashMap<String, String>(size).apply { repeat(size) { put(parcel.readString()!!, parcel.readString()!!) } } })
        }

        override fun newArray(size: Int): Array<VehicleVersion?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<VehicleVersion> = Creator()
    }
}
