/*
 * Holds one booking filter with an optional id, title and selected state. It parcels them as a
 * flagged long, a string and a flagged boolean in that order, which Creator reads back
 * identically; BookingFare parcels lists of it.
 */
package br.com.dormerix.zonaazul.model.booking

import android.os.Parcel
import android.os.Parcelable
import br.com.dormerix.zonaazul.model.BooleanParcels
import br.com.dormerix.zonaazul.model.LongParcels

class BookingFilter(
    val id: Long? = null,
    val title: String? = null,
    val isSelected: Boolean? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (id == null) dest.writeInt(0)
        else LongParcels.writeLongField(dest, 1, id)

        dest.writeString(title)

        if (isSelected == null) dest.writeInt(0)
        else BooleanParcels.writeBooleanField(dest, 1, isSelected)
    }

    class Creator : Parcelable.Creator<BookingFilter> {
        override fun newArray(size: Int) = arrayOfNulls<BookingFilter?>(size)

        /**
         * For example, a parcel of 0, a title, then 1 and 1 reads back as id null and isSelected
         * true.
         */
        override fun createFromParcel(source: Parcel) = BookingFilter(
            if (source.readInt() == 0) null else source.readLong(),
            source.readString(),
            if (source.readInt() == 0) null else source.readInt() != 0,
        )
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookingFilter> = Creator()
    }
}
