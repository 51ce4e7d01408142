/*
 * Describes a parking-space board with title, icon URL, description and nullable available and
 * total counts, and flattens it to a Parcel. Each nullable count is stored as an int flag,
 * followed by the long only when present, in the order of three strings, then available, then
 * total.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

data class ParkingSpaceBoard(
    val title: String?,
    val iconUrl: String?,
    val description: String?,
    val available: Long?,
    val total: Long?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ParkingSpaceBoard> {
            override fun createFromParcel(parcel: Parcel) = ParkingSpaceBoard(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    parcel.readLong()
                } else {
                    null
                },
                if (parcel.readInt() != 0) {
                    parcel.readLong()
                } else {
                    null
                }
            )
            override fun newArray(size: Int): Array<ParkingSpaceBoard?> = arrayOfNulls(size)
        }
    }
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(iconUrl)
        dest.writeString(description)
        if (available == null) {
            dest.writeInt(0)
        } else {
            // The reader expects flag 1 and then the long, so LongParcels.writeLongField must
            // produce that layout.
            LongParcels.writeLongField(dest, 1, available)
        }
        if (total == null) {
            dest.writeInt(0)
        } else {
            LongParcels.writeLongField(dest, 1, total)
        }
    }
}
