/*
 * Carries a vehicle model, with its brand, image and nested years, through an Android Parcel.
 * Fields are written in a fixed order that the nested Creator reads back in the same order. Each
 * year is written and read by VehicleModelYear's own writer and CREATOR, which in turn nest
 * VehicleModelVersion, so a layout change in any of these must be matched on both sides.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

data class VehicleModelDetail(
    val id: Long?,
    val brand: String?,
    val model: String?,
    val imageUrl: String?,
    val years: List<VehicleModelYear>?
) : Parcelable {
    class Creator : Parcelable.Creator<VehicleModelDetail> {
        override fun createFromParcel(parcel: Parcel): VehicleModelDetail {
            // An int flag comes before the nullable id: 0 means null and no long follows, while
            // any other value means a long follows, so id 42 is written as 1 then 42.
            val id = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readLong()
            }
            val brand = parcel.readString()
            val model = parcel.readString()
            val imageUrl = parcel.readString()
            // A flag of 0 gives null years, which keeps a null list distinct from an empty one: an
            // empty list is written as 1 then size 0.
            val years = if (parcel.readInt() == 0) {
                null
            } else {
                // Size followed by the items, without a per-item null marker
                val size = parcel.readInt()
                val list = ArrayList<VehicleModelYear>(size)
                repeat(size) {
                    list.add(VehicleModelYear.CREATOR.createFromParcel(parcel))
                }
                list
            }
            return VehicleModelDetail(
                id = id,
                brand = brand,
                model = model,
                imageUrl = imageUrl,
                years = years
            )
        }

        override fun newArray(size: Int): Array<VehicleModelDetail?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VehicleModelDetail> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(id)
        }
        dest.writeString(brand)
        dest.writeString(model)
        dest.writeString(imageUrl)
        if (years == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(years.size)
            for (year in years) {
                year.writeToParcel(dest, flags)
            }
        }
    }
}
