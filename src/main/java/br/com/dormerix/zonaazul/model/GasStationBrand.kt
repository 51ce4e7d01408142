/*
 * Holds a brand's label, title, image URL, optional distance and background color for transfer
 * through a Parcel. Fields are written in order, and Creator reads them back in that same order.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

class GasStationBrand(
    val brand:String? = null,
    val title:String? = null,
    val imageUrl:String? = null,
    var distance:Float? = null,
    var imageBackgroundColor: ThemeColor? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(brand)
        dest.writeString(title)
        dest.writeString(imageUrl)
        // distance is a var, so it is copied to a local before the null check to let Kotlin
        // smart-cast it to Float.
        val distance = this.distance
        if(distance == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(distance)
        }
        dest.writeParcelable(imageBackgroundColor, flags)
    }

    class Creator : Parcelable.Creator<GasStationBrand> {
        override fun createFromParcel(parcel: Parcel): GasStationBrand {
            return GasStationBrand(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readFloat() else null,
                parcel.readParcelable(GasStationBrand::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<GasStationBrand?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GasStationBrand> = Creator()
    }
}
