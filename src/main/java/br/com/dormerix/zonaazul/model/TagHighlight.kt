/*
 * Carries a highlight title and its list of text items, writing both into a Parcel and rebuilding
 * them in the same order: the title string first, then the string list.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Tópicos de destaque.
 */
data class TagHighlight(
    val title: String?,
    val items: List<String?>?
) : Parcelable {
    override fun toString(): String = "TagHighlight(title=$title, items=$items)"

    companion object CREATOR : Parcelable.Creator<TagHighlight> {
        override fun createFromParcel(parcel: Parcel): TagHighlight {
            return TagHighlight(parcel)
        }

        override fun newArray(size: Int): Array<TagHighlight?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.createStringArrayList()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.title)
        dest.writeStringList(this.items)
    }

    override fun describeContents(): Int {
        return 0
    }
}
