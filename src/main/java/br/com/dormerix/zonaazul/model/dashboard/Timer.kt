/*
 * Holds an optional start and end date and moves them through Android parcels by writing both as
 * serializable values, startDate first, which createFromParcel reads back in that order; a null
 * date is written and read back as null.
 */
package br.com.dormerix.zonaazul.model.dashboard

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class Timer(
        val startDate: Date? = null,
        val endDate: Date? = null) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(startDate)
        dest.writeSerializable(endDate)
    }

    class Creator : Parcelable.Creator<Timer> {
        override fun createFromParcel(source: Parcel): Timer {
            return Timer(source.readSerializable() as Date?,
                    source.readSerializable() as Date?)
        }

        override fun newArray(size: Int): Array<Timer?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Timer> = Creator()
    }
}
