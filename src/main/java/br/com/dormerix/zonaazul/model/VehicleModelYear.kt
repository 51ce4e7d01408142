/*
 * Parcels one model year and its list of versions, sitting between VehicleModelDetail and
 * VehicleModelVersion in the nested layout. writeToParcel and Creator.createFromParcel must keep
 * the same field order.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

data class VehicleModelYear(val year: Int?, val versions: List<VehicleModelVersion>?) : Parcelable {
    class Creator : Parcelable.Creator<VehicleModelYear> {
        override fun createFromParcel(parcel: Parcel): VehicleModelYear {
            // Both the year and the versions list use a leading int flag: for year 2020 the Parcel
            // holds 1 then 2020, and for null it holds only 0.
            val year = if (parcel.readInt() == 0) null else parcel.readInt()
            val versions = if (parcel.readInt() == 0) {
                null
            } else {
                // Size followed by the items, without a per-item null marker
                val size = parcel.readInt()
                // The size is taken from the Parcel, and each element is read by
                // VehicleModelVersion's CREATOR, which consumes exactly what its writeToParcel
                // wrote.
                val list = ArrayList<VehicleModelVersion>(size)
                repeat(size) {
                    list.add(VehicleModelVersion.CREATOR.createFromParcel(parcel))
                }
                list
            }
            return VehicleModelYear(year, versions)
        }

        override fun newArray(size: Int): Array<VehicleModelYear?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VehicleModelYear> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (year == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(year)
        }
        if (versions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(versions.size)
            for (version in versions) {
                version.writeToParcel(dest, flags)
            }
        }
    }
}
