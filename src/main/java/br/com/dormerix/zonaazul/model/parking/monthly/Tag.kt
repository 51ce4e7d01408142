/*
 * Holds a title and color pair that travels inside a PaymentInvoice parcel. Both strings are
 * written and read in the same order with no flags, since strings carry their own null marker.
 */
package br.com.dormerix.zonaazul.model.parking.monthly

import android.os.Parcel
import android.os.Parcelable

data class Tag(
        val title: String? = null,
        val color: String? = null
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Tag> = Creator()
    }
    class Creator: Parcelable.Creator<Tag> {
        override fun createFromParcel(parcel: Parcel) = Tag(
            parcel.readString(),
            parcel.readString()
        )
        override fun newArray(size: Int) = arrayOfNulls<Tag?>(size)
    }
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(color)
    }
}
