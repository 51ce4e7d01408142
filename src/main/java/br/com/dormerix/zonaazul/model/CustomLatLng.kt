/*
 * The pair travels through a Parcel as two doubles, latitude then longitude. The Creator reads
 * them back through left-to-right argument evaluation.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A latitude/longitude pair stored as plain doubles.
 */
class CustomLatLng(val latitude: Double, val longitude: Double) : Parcelable {
    /**
     * If this write order changes without createFromParcel changing too, latitude and longitude
     * swap on restore.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<CustomLatLng> {
        override fun createFromParcel(parcel: Parcel)
                = CustomLatLng(parcel.readDouble(), parcel.readDouble())
        override fun newArray(size: Int) = arrayOfNulls<CustomLatLng>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomLatLng> = Creator()
    }
}
