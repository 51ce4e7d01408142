package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Target of a magazine link: its type (one of MagazineLink.Type's values), the url of an external
 * link, the slug of an article, category or tag, and an optional text.
 */
data class MagazineLinkType(
    val type: String? = null,
    val url: String? = null,
    val slug: String? = null,
    val text: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(url)
        dest.writeString(slug)
        dest.writeString(text)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MagazineLinkType> {
        override fun createFromParcel(parcel: Parcel) = MagazineLinkType(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<MagazineLinkType?> = arrayOfNulls(size)
    }
}
