/*
 * Holds a title and subtitle pair that travels through an Android Parcel as two nullable strings.
 */
package br.com.dormerix.zonaazul.model.parking.monthly

import android.os.Parcel
import android.os.Parcelable

data class Info(
    val title: String? = null,
    val subtitle: String? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The strings are written in the order createFromParcel reads them, title first. Swapping the
     * order on only one side would exchange the two fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subtitle)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Info> = object : Parcelable.Creator<Info> {
            override fun createFromParcel(source: Parcel): Info = with(source) {
                Info(
                    title = readString(),
                    subtitle = readString(),
                )
            }

            override fun newArray(size: Int): Array<Info?> = arrayOfNulls(size)
        }
    }
}
