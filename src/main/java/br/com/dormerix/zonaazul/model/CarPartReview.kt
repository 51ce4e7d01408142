/*
 * Tracks one car part's service schedule (id, name, next service and service interval) plus
 * whether it is selected, and parcels it for passing between Android components. Parcel has no
 * nullable long or boolean, so each such field travels as a presence flag followed by its value.
 * The Creator reads each flag before its value, so both sides must stay in step field by field.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

data class CarPartReview(
        val id: Long? = null,
        val name: String? = null,
        var nextService: Long? = null,
        var serviceEvery: Long? = null,
        var selected: Boolean? = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    // Each nullable value is preceded by a flag: 0 for null, 1 when a value follows
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(id)
        }
        dest.writeString(name)
        if(nextService == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The !! is needed because nextService is a var, and Kotlin cannot smart-cast a
            // mutable property after its null check.
            dest.writeLong(nextService!!)
        }
        if(serviceEvery == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(serviceEvery!!)
        }
        if(selected == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The boolean goes into the parcel as an int: 1 for true and 0 for false.
            dest.writeInt(if (selected!!) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<CarPartReview> {
        override fun createFromParcel(parcel: Parcel): CarPartReview {
            // A null id writes only 0, so the reader sees 0 and skips readLong. An id of 42 writes
            // 1 and then 42.
            val id = if (parcel.readInt() == 0) null else parcel.readLong()
            val name = parcel.readString()
            val nextService = if(parcel.readInt() == 0) null else parcel.readLong()
            val serviceEvery = if(parcel.readInt() == 0) null else parcel.readLong()
            // Any non-zero int after the flag reads back as true.
            val selected = if(parcel.readInt() == 0) null else parcel.readInt() != 0
            return CarPartReview(id, name, nextService, serviceEvery, selected)
        }

        override fun newArray(size: Int): Array<CarPartReview?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CarPartReview> = Creator()
    }
}
