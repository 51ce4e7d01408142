/*
 * Footer entry for the insurer screen with four nullable strings, made Parcelable by hand.
 * writeToParcel and createFromParcel must keep the same order of title, subtitle, imageUrl and
 * action, since the values are read back only by position.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

class InsurerFooterItem(
    val title : String? = null,
    val subtitle : String? = null,
    val imageUrl: String? = null,
    val action : String? = null
)
    : Parcelable
{
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(imageUrl)
        dest.writeString(action);
    }

    companion object CREATOR : Parcelable.Creator<InsurerFooterItem> {
        override fun createFromParcel(parcel: android.os.Parcel): InsurerFooterItem {
            return InsurerFooterItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            ) // title, subtitle, imageUrl, action
        }

        override fun newArray(size: Int): Array<InsurerFooterItem?> {
            return arrayOfNulls(size)
        }
    }

}
