/*
 * Pairs a title with an image URL and moves both through a Parcel as two strings, title first,
 * read back in that order; either may be null.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

class HeaderTaxes(
    val title:String?,
    val imageUrl:String?
):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(imageUrl)
    }

    /**
     * Android finds this through the static CREATOR field when it rebuilds the object from a
     * Parcel.
     */
    class Creator : Parcelable.Creator<HeaderTaxes> {
        override fun createFromParcel(parcel: Parcel): HeaderTaxes {
            return HeaderTaxes(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<HeaderTaxes?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HeaderTaxes> = Creator()
    }
}
