package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A word or phrase of an article's text that links to another article, a category, a tag or an
 * external page.
 */
data class MagazineLink(
    val text: String? = null,
    val link: MagazineLinkType? = null
) : Parcelable {

    enum class Type(val value: String) {
        ARTICLE("ARTICLE"),
        CATEGORY("CATEGORY"),
        TAG("TAG"),
        EXTERNAL("EXTERNAL")
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        if (link == null) dest.writeInt(0) else { dest.writeInt(1); link.writeToParcel(dest, flags) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MagazineLink> {
        override fun createFromParcel(parcel: Parcel) = MagazineLink(
            parcel.readString(),
            if (parcel.readInt() == 0) null else MagazineLinkType.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<MagazineLink?> = arrayOfNulls(size)
    }
}
