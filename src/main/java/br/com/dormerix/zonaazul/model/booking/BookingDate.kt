/*
 * Describes one bookable date, with a day number, month and date texts, and start and end
 * date-times, all in mutable fields, and copies it through an Android Parcel. Only day needs a
 * presence flag; the four strings rely on writeString's own null handling, and both sides use the
 * same order.
 */
package br.com.dormerix.zonaazul.model.booking

import android.os.Parcel
import android.os.Parcelable

class BookingDate(
    var day: Int? = null,
    var month: String? = null,
    var date: String? = null,
    var initialDateTime: String? = null,
    var finishDateTime: String? = null
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // Presence flag (0 = null, 1 = present) before the value
            val day = this@BookingDate.day
            if (day == null) writeInt(0) else { writeInt(1); writeInt(day) }
            writeString(month)
            writeString(date)
            writeString(initialDateTime)
            writeString(finishDateTime)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BookingDate> {
            override fun createFromParcel(
                parcel: Parcel
            ) = BookingDate(
                day = if (parcel.readInt() == 0) null else parcel.readInt(),
                month = parcel.readString(),
                date = parcel.readString(),
                initialDateTime = parcel.readString(),
                finishDateTime = parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<BookingDate>(size)
        }
    }
}
