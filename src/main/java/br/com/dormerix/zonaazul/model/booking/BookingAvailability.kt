/*
 * Groups a booking availability item, its fare list, its filter list and on-load confirmation info
 * so they can be passed as one Parcelable. Each of the four fields is preceded by a 0/1 presence
 * flag. The lists also carry their size before their elements, each element written inline by its
 * own writeToParcel. Creator reads back in the same order, pairing each element with its type's
 * CREATOR.
 */
package br.com.dormerix.zonaazul.model.booking

import android.os.Parcel
import android.os.Parcelable

class BookingAvailability(
    val item: BookingAvailabilityItem? = null,
    val fares: List<BookingFare>? = null,
    val filters: List<BookingFilter>? = null,
    val onLoadInfo: BookingConfirmationInfo? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The 0/1 flag lets a null item round-trip as null instead of being confused with an
        // object's first bytes.
        if (item == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            item.writeToParcel(dest, flags)
        }
        if (fares == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size comes before the elements so the reader knows how many to read. Three fares
            // write 1, 3, then three fare payloads, and an empty list writes 1, 0, so it comes
            // back empty rather than null.
            dest.writeInt(fares.size)
            fares.forEach { it.writeToParcel(dest, flags) }
        }
        if (filters == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(filters.size)
            filters.forEach { it.writeToParcel(dest, flags) }
        }
        if (onLoadInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            onLoadInfo.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<BookingAvailability> {
        override fun createFromParcel(parcel: Parcel): BookingAvailability {
            val item: BookingAvailabilityItem? =
                if (parcel.readInt() == 0) null else BookingAvailabilityItem.CREATOR.createFromParcel(parcel)
            val fares: ArrayList<BookingFare>? =
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    // The list is pre-sized to the stored count and filled in written order, so
                    // fares keep their original order.
                    val list = ArrayList<BookingFare>(size)
                    repeat(size) { list.add(BookingFare.CREATOR.createFromParcel(parcel)) }
                    list
                }
            val filters: ArrayList<BookingFilter>? =
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val list = ArrayList<BookingFilter>(size)
                    repeat(size) { list.add(BookingFilter.CREATOR.createFromParcel(parcel)) }
                    list
                }
            val onLoadInfo: BookingConfirmationInfo? =
                if (parcel.readInt() == 0) null else BookingConfirmationInfo.CREATOR.createFromParcel(parcel)
            // Rebuilt lists are ArrayList instances regardless of the list type originally passed
            // in.
            return BookingAvailability(item, fares, filters, onLoadInfo)
        }

        override fun newArray(size: Int): Array<BookingAvailability?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookingAvailability> = Creator()
    }
}
