/*
 * Holds an automaker's optional id, name and image URL and round-trips them through a Parcel in
 * that order.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

data class Automaker(val id: Long?, val name: String?, val imageUrl: String?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The nullable id gets a presence flag: 0 alone for null, or 1 followed by the long, so id
        // = 7 writes 1 then 7.
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(id)
        }
        dest.writeString(name)
        dest.writeString(imageUrl)
    }

    companion object CREATOR : Parcelable.Creator<Automaker> {
        override fun createFromParcel(parcel: Parcel): Automaker {
            return Automaker(parcel)
        }

        override fun newArray(size: Int): Array<Automaker?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads the flag first and calls readLong only when it is nonzero, which keeps the following
     * string reads aligned.
     */
    private constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readString(),
            parcel.readString())

    override fun toString(): String {
        return "Automaker(id=$id, name=$name, imageUrl=$imageUrl)"
    }
}
