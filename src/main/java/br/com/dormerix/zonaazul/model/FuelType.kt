/*
 * Describes a fuel type as four strings. It is stored as a Realm object and passed between
 * components as a Parcelable, with the same four strings written and read in the same order.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable
import io.realm.RealmObject

/**
 * The class is open and every parameter has a default, so a no-argument constructor exists and
 * Realm can subclass it.
 */
open class FuelType(
        var type: String? = null,
        var subtype: String? = null,
        var title: String? = null,
        var measurement: String? = null
) : RealmObject(), Parcelable, Comparable {

    object TYPE {
        const val GASOLINE = "GASOLINE"
        const val ETHANOL = "ETHANOL"
        const val GPL = "GPL"
        const val GNV = "GNV"
        const val DIESEL = "DIESEL"
    }

    /**
     * The identifier is the title, so two fuel types that share a title report the same
     * identifier.
     */
    override val identifier: String? get() {
        return title
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FuelType> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(subtype)
        dest.writeString(title)
        dest.writeString(measurement)
    }

    class Creator : Parcelable.Creator<FuelType> {
        override fun createFromParcel(parcel: Parcel): FuelType {
            val type: String? = parcel.readString()
            val subtype: String? = parcel.readString()
            val title: String? = parcel.readString()
            val measurement: String? = parcel.readString()
            return FuelType(
                    type, subtype, title, measurement
            )
        }

        override fun newArray(size: Int): Array<FuelType?> = arrayOfNulls(size)
    }

}
