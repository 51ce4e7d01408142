/*
 * Insurer detail content made of a title, a subtitle, an optional list of sections and an optional
 * footer, made Parcelable. The sections and the footer are nested Parcelables. Each is written by
 * its own writeToParcel and read back through DetailSection.CREATOR, in the same order as written.
 */
package br.com.dormerix.zonaazul.model.form

import android.os.Parcel
import android.os.Parcelable

data class InsurerDetail (
    val title: String? = null,
    val subtitle: String? = null,
    val sections: List<DetailSection>? = null,
    val footer: DetailSection? = null
): Parcelable {
    // Nullable values are stored as a presence flag (0/1); the list is followed by its size and items
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { DetailSection.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else DetailSection.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
        // A null list writes only flag 0. An empty list writes 1 and then size 0, so null and
        // empty stay distinct when read back.
        if (sections == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sections.size)
            for (section in sections) {
                section.writeToParcel(parcel, flags)
            }
        }
        if (footer == null) {
            parcel.writeInt(0)
            // Returning early is fine here because the footer is the last value written.
            return
        }
        parcel.writeInt(1)
        footer.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InsurerDetail> {
        override fun createFromParcel(parcel: Parcel): InsurerDetail {
            return InsurerDetail(parcel)
        }

        override fun newArray(size: Int): Array<InsurerDetail?> {
            return arrayOfNulls(size)
        }
    }
}
