/*
 * Pairs an id with an optional Date, exposes the id as the string identifier required by
 * Comparable, and copies both fields to and from Parcels.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class ScheduleDate(
    var id: Int = 0,
    var date: Date? = null
) : Comparable, Parcelable {
    /**
     * This is computed on every read, so it follows later changes to the mutable id. For example,
     * an id of 7 gives "7".
     */
    override val identifier: String get() = "$id"

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        // The Date goes through Java serialization. A null date reads back as null, and the cast
        // to Date? keeps it null.
        dest.writeSerializable(date)
    }

    companion object CREATOR : Parcelable.Creator<ScheduleDate> {
        override fun createFromParcel(parcel: Parcel): ScheduleDate = ScheduleDate(
            parcel.readInt(),
            parcel.readSerializable() as Date?
        )

        override fun newArray(size: Int): Array<ScheduleDate?> = arrayOfNulls(size)
    }
}
