/*
 * Carries one gas station's identity, position, address, name and distance, and lets it be passed
 * through an Android Parcel. writeToParcel puts the fields down in a fixed order, and the nested
 * Creator reads them back in that same order. Adding, removing or reordering a field must
 * therefore be done the same way in both places, or every later field will be read from the wrong
 * bytes.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

class GasStation (
    val id:Long? = null,
    val lat:Double? = null,
    val lng:Double? = null,
    val address:String? = null,
    val name:String? = null,
    val distance:Float? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // Each nullable number is preceded by a presence flag: 0 = null, 1 = value follows
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if(id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(id)
        }
        if(lat == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(lat)
        }
        if(lng == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(lng)
        }
        // Strings need no presence flag because Parcel.writeString records a null itself and
        // readString returns it as null.
        dest.writeString(address)
        dest.writeString(name)
        if(distance == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(distance)
        }
    }

    class Creator : Parcelable.Creator<GasStation> {
        override fun createFromParcel(parcel: Parcel): GasStation {
            // The named arguments only label the targets; the reads still run top to bottom,
            // matching the write order above.
            return GasStation(
                id = if (parcel.readInt() != 0) parcel.readLong() else null,
                lat = if (parcel.readInt() != 0) parcel.readDouble() else null,
                lng = if (parcel.readInt() != 0) parcel.readDouble() else null,
                address = parcel.readString(),
                name = parcel.readString(),
                distance = if (parcel.readInt() != 0) parcel.readFloat() else null
            )
        }

        override fun newArray(size: Int): Array<GasStation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GasStation> = Creator()
    }
}
