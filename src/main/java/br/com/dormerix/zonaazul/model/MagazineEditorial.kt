/*
 * Carries an editorial brand's name, logo image URL and optional website, parcelled as three
 * strings: name, imageUrl, then link. title only returns name and is not stored, so it adds
 * nothing to the parcel.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

data class MagazineEditorial(
    val name: String?,
    val imageUrl: String?,
    /** The editorial brand's website. */
    val link: String? = null
) : Parcelable {

    /** The brand's name, as shown and tracked for a tap on its logo. */
    val title: String?
        get() = name

    /**
     * createFromParcel passes the three strings positionally to the constructor, so this write
     * order must match the order of its parameters.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(imageUrl)
        dest.writeString(link)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MagazineEditorial> {
        override fun createFromParcel(parcel: Parcel): MagazineEditorial {
            return MagazineEditorial(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MagazineEditorial?> {
            return arrayOfNulls(size)
        }
    }

}
