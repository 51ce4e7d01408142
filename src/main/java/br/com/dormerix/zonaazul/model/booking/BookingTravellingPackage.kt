/*
 * Parcelable holder for a package's id, text, title, value and priority order. Nullable numbers
 * are each prefixed with an int flag, while the two strings are written as they are.
 * createFromParcel mirrors that sequence exactly.
 */
package br.com.dormerix.zonaazul.model.booking

import android.os.Parcel
import android.os.Parcelable

class BookingTravellingPackage(
        val id: Int? = null,
        val text: String? = null,
        val title: String? = null,
        val value: Float? = null,
        val priorityOrder: Int? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // Each nullable number is preceded by a presence flag.
            if (id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(id)
            }
            writeString(text)
            writeString(title)
            if (value == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // value is a Float written with writeFloat, so the reader must use readFloat at
                // this position.
                writeFloat(value)
            }
            if (priorityOrder == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(priorityOrder)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookingTravellingPackage> = object : Parcelable.Creator<BookingTravellingPackage> {
            override fun newArray(size: Int): Array<BookingTravellingPackage?> = arrayOfNulls(size)

            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                BookingTravellingPackage(
                        if (readInt() == 0) null else readInt(),
                        readString(),
                        readString(),
                        if (readInt() == 0) null else readFloat(),
                        if (readInt() == 0) null else readInt()
                )
            }
        }
    }
}
