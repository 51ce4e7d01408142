/*
 * A mutable pair of optional title and value strings that can travel through a Parcel, written and
 * read back as two strings in the same order.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

class Discount(var title: String? = null, var value: String? = null) : Parcelable {

    /**
     * Reads title then value, mirroring writeToParcel. Null strings come back as null.
     */
    private constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString()) {}

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(title)
        parcel.writeString(value)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField val CREATOR: Creator<Discount> = object : Creator<Discount> {
            override fun createFromParcel(source: Parcel) = Discount(source)
            override fun newArray(size: Int): Array<Discount?> = arrayOfNulls(size)
        }
    }
}
