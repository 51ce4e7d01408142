/*
 * Parcelable section of insurer detail content, holding optional text, a string list, a type and a
 * url. TYPE holds the two known type strings. Fields are written and read in the same fixed order,
 * and the Boolean flag is stored last.
 */
package br.com.dormerix.zonaazul.model.form

import android.os.Parcel
import android.os.Parcelable

data class InsurerDetailSection(
    val title: String?,
    val subtitle: String?,
    val text: String? = null,
    val textList: List<String>? = null,
    val type: String? = null,
    val url: String? = null,
    val highlighted: Boolean? = false,
): Parcelable {

    /**
     * These are the expected values for type, but the field itself is a plain String, so any other
     * string is accepted too.
     */
    object TYPE {
        const val PDF = "PDF"
        const val EXTERNAL_LINK = "EXTERNAL_LINK"
    }

    // The nullable flag is stored as a presence marker (0/1) followed by its value
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(text)
        // writeStringList writes a null list as a marker that createStringArrayList reads back as
        // null, so null stays distinct from an empty list.
        parcel.writeStringList(textList)
        parcel.writeString(type)
        parcel.writeString(url)
        // When highlighted is set it takes two ints: flag 1, then 1 for true or 0 for false. A
        // null writes only the 0 flag.
        if (highlighted == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(if (highlighted) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InsurerDetailSection> {
        override fun createFromParcel(parcel: Parcel): InsurerDetailSection {
            return InsurerDetailSection(parcel)
        }

        override fun newArray(size: Int): Array<InsurerDetailSection?> {
            return arrayOfNulls(size)
        }
    }

}
