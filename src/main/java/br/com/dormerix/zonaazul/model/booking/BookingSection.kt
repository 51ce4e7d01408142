/*
 * Carries a titled group of booking availability items and a scroll direction through an Android
 * Parcel. writeToParcel writes id, title, an optional item list and scrollDirection in a fixed
 * order, and CREATOR reads them back in exactly that order. Each item is written and read by
 * BookingAvailabilityItem's own writer and CREATOR.
 */
package br.com.dormerix.zonaazul.model.booking

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

class BookingSection(
    val id: String? = null,
    val title: String? = null,
    val items: List<BookingAvailabilityItem>? = null,
    val scrollDirection: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(title)
        // A presence flag precedes the list size and its items.
        if (items == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(items.size)
            for (item in items) {
                // Items are written back to back with no separator, so the reader depends on
                // BookingAvailabilityItem's CREATOR consuming exactly what its writeToParcel
                // produced.
                item.writeToParcel(this, flags)
            }
        }
        writeString(scrollDirection)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookingSection> = object : Parcelable.Creator<BookingSection> {
            override fun newArray(size: Int): Array<BookingSection?> = arrayOfNulls(size)
            override fun createFromParcel(parcel: Parcel): BookingSection = with(parcel) {
                val id = readString()
                val title = readString()
                val items: ArrayList<BookingAvailabilityItem>?
                if (readInt() == 0) {
                    items = null
                } else {
                    val count = readInt()
                    items = ArrayList(count)
                    for (index in 0 until count) {
                        items.add(BookingAvailabilityItem.CREATOR.createFromParcel(this))
                    }
                }
                // scrollDirection is read inside this call, after the loop has consumed every
                // item, which matches its last position in writeToParcel.
                BookingSection(
                    id,
                    title,
                    items,
                    readString()
                )
            }
        }
    }
}
