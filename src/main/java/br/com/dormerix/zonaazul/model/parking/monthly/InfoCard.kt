package br.com.dormerix.zonaazul.model.parking.monthly

import android.os.Parcel
import android.os.Parcelable

import br.com.dormerix.zonaazul.model.ThemeColor

import java.util.LinkedHashMap

/**
 * Model class representing a card displayed to the user.
 *
 * @property title Card title to be displayed.
 * @property subtitle Card subtitle to be displayed.
 * @property backgroundColor Background color.
 * @property textColor Text color.
 * @property icon Icon data.
 */
data class InfoCard(
    val title: String? = null,
    val subtitle: String? = null,
    val backgroundColor: ThemeColor? = null,
    val textColor: ThemeColor? = null,
    val icon: Map<String, String?>? = null
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side shifts
     * every later read onto the wrong data.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(InfoCard::class.java.classLoader),
        parcel.readParcelable(InfoCard::class.java.classLoader),
        readIcon(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeParcelable(backgroundColor, flags)
        parcel.writeParcelable(textColor, flags)
        val icon = icon
        // A lone 0 marks a null map, so readIcon returns null instead of an empty map; an empty
        // map is written as 1 followed by a count of 0.
        if (icon == null) {
            parcel.writeInt(0)
            return
        }
        // Presence flag, then entry count, then key/value pairs
        parcel.writeInt(1)
        parcel.writeInt(icon.size)
        for ((key, value) in icon) {
            parcel.writeString(key)
            parcel.writeString(value)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<InfoCard> {
        override fun createFromParcel(parcel: Parcel) = InfoCard(parcel)
        override fun newArray(size: Int) = arrayOfNulls<InfoCard>(size)

        @Suppress("UNCHECKED_CAST")
        private fun readIcon(parcel: Parcel): Map<String, String?>? {
            if (parcel.readInt() == 0) {
                return null
            }
            val size = parcel.readInt()
            // Insertion order is kept, so icon entries come back in the order they were written.
            val map = LinkedHashMap<String?, String?>(size)
            for (i in 0 until size) {
                map[parcel.readString()] = parcel.readString()
            }
            // Keys were written from a non-null map, so they are cast back to non-null after being
            // read as nullable strings.
            return map as Map<String, String?>
        }
    }
}
