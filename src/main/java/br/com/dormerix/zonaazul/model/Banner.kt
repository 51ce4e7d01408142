/*
 * Parcelable banner content whose secondary constructor decodes fields in exactly the order
 * writeToParcel encodes them. Colors go in as nested parcelables, loaded with Banner's class
 * loader. The nullable height is prefixed by a presence flag.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Class that represents a banner
 * @param title Title of the banner
 * @param imageUrl URL of the image
 */
data class Banner(
    val title: String? = null,
    val text: String? = null,
    val description: String? = null,
    val link: String? = null,
    var backgroundColor: ThemeColor? = null,
    var textColor: ThemeColor? = null,
    var imageUrl: String? = null,
    var height: Int? = null
) : Parcelable {
    /**
     * Read order must mirror the write order: four strings, two ThemeColor parcelables, the image
     * URL, then the flagged height. Any mismatch shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(Banner::class.java.classLoader),
        parcel.readParcelable(Banner::class.java.classLoader),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(text)
        parcel.writeString(description)
        parcel.writeString(link)
        parcel.writeParcelable(backgroundColor, flags)
        parcel.writeParcelable(textColor, flags)
        parcel.writeString(imageUrl)
        // This local copy allows a smart cast to Int, since the height property is a var and could
        // change between the check and the write.
        val height = height
        // A flag int comes before the value. A null height writes only 0, while a height of 40
        // writes 1 and then 40, so the reader checks the flag before reading a second int.
        if (height == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(height)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the outer class the static CREATOR field that Parcelable
     * lookup expects.
     */
    companion object CREATOR : Parcelable.Creator<Banner> {
        override fun createFromParcel(parcel: Parcel): Banner {
            return Banner(parcel)
        }

        override fun newArray(size: Int): Array<Banner?> {
            return arrayOfNulls(size)
        }
    }
}
