/*
 * Parcelable sheet content made of an optional string map for the icon followed by four text
 * fields. The map is flattened into a presence flag, a count and alternating key and value
 * strings, then rebuilt in that same order.
 */
package br.com.dormerix.zonaazul.model.form

import android.os.Parcel
import android.os.Parcelable

class QuoteSheet(
	val icon: Map<String?, String?>? = null,
	val title: String?,
    val subtitle: String? = null,
    val text: String?,
	val buttonTitle: String?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Example: icon {"url": "x"} writes 1, 1, "url", "x". A null icon writes only 0 and no
        // count.
        if (icon != null) {
            dest.writeInt(1)
            dest.writeInt(icon.size)
            for (value in icon.entries) {
            	dest.writeString(value.key)
                dest.writeString(value.value)
            }
        } else
            dest.writeInt(0)
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(text)
        dest.writeString(buttonTitle)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<QuoteSheet> = object : Parcelable.Creator<QuoteSheet> {
            override fun createFromParcel(source: Parcel): QuoteSheet = QuoteSheet(
                    source.run { if (readInt() != 0) {
						val size = readInt()
						// Kotlin evaluates the index before the assigned value, so each key string
						// is read before its value, which matches the write order. LinkedHashMap
						// keeps the entries in the order they were written.
						LinkedHashMap<String?, String?>(size).apply { repeat(size) { this[readString()] = readString() } }
					} else null },
                    source.readString(),
					source.readString(),
					source.readString(),
					source.readString()
            )

            override fun newArray(size: Int): Array<QuoteSheet?> = arrayOfNulls(size)
        }
    }
}
