/*
 * Holds a nullable title, content and disclaimer text, and lets Android pass it through a Parcel,
 * for example inside an Intent or Bundle.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

data class Snippet(
        val title: String?,
        val content: String?,
        val disclaimer: String?
) : Parcelable {

    /**
     * Reads the three strings in the same order writeToParcel writes them; changing either order
     * would swap the fields.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(disclaimer)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Snippet> {
        override fun createFromParcel(parcel: Parcel): Snippet {
            return Snippet(parcel)
        }

        override fun newArray(size: Int): Array<Snippet?> {
            return arrayOfNulls(size)
        }
    }
}
