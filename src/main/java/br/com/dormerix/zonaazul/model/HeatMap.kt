/*
 * Describes a colored area as a list of CustomLatLng points plus a coordinate-format string, and
 * serializes it to a Parcel as format, then the list, then color. Each point is written by its own
 * writeToParcel and read by CustomLatLng.CREATOR, so the two classes must agree on that layout.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

data class HeatMap(
    val coordinatesFormat:String? = null,
    var latLngList:List<CustomLatLng>? = null,
    val color:String? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(coordinatesFormat)
        // Copied to a local because latLngList is a var and could not be smart-cast otherwise.
        val latLngList = this.latLngList
        if(latLngList == null) {
            dest.writeInt(0)
        } else {
            // Presence flag, then the size, then each element
            dest.writeInt(1)
            dest.writeInt(latLngList.size)
            for (latLng in latLngList) {
                latLng.writeToParcel(dest, flags)
            }
        }
        dest.writeString(color)
    }

    class Creator : Parcelable.Creator<HeatMap> {
        override fun createFromParcel(parcel: Parcel): HeatMap {
            return HeatMap(
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    val list = ArrayList<CustomLatLng>(size)
                    for (i in 0 until size) {
                        list.add(CustomLatLng.CREATOR.createFromParcel(parcel))
                    }
                    list
                } else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<HeatMap?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HeatMap> = Creator()
    }
}
