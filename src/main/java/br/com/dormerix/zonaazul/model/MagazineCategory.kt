/*
 * Holds a category's name and slug and passes them between Android components as a Parcelable,
 * written and read back as two nullable strings.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

data class MagazineCategory(
    val name: String?,
    val slug: String?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcel fields carry no names, so createFromParcel must read in this exact order: name,
        // then slug.
        dest.writeString(name)
        dest.writeString(slug)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MagazineCategory> {
        override fun createFromParcel(parcel: Parcel): MagazineCategory {
            return MagazineCategory(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MagazineCategory?> {
            return arrayOfNulls(size)
        }
    }

}
