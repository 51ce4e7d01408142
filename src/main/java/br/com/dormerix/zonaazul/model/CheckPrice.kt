/*
 * Carries an optional string-to-string map plus five optional strings and turns them into an
 * Android Parcel and back. writeToParcel writes a presence flag, then the map size and key/value
 * pairs, then the five strings in a fixed order. The Creator reads them back in that same order,
 * so a new field must be written and read at the same position.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

class CheckPrice(val image: Map<String, String>? = null, val title: String? = null, val text: String? = null,
                 val disclaimer: String? = null, val buttonTitle: String? = null,
                 val webviewUrl: String? = null) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The 1/0 flag keeps null and empty maps distinct: null writes only 0, while an empty map
        // writes 1 then a size of 0.
        if (image != null) {
            dest.writeInt(1)
            dest.writeInt(image.size)

            // Pairs go out in the map's iteration order, and the reader collects them into a
            // LinkedHashMap, so that order survives the round trip.
            for ((key, value) in image) {
                dest.writeString(key)
                dest.writeString(value)
            }
        } else {
            dest.writeInt(0)
        }

        dest.writeString(title)
        dest.writeString(text)
        dest.writeString(disclaimer)
        dest.writeString(buttonTitle)
        dest.writeString(webviewUrl)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<CheckPrice> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): CheckPrice {
            var image: MutableMap<String, String>? = null

            // Any non-zero flag means a map follows. For example, flag 1 and size 2 lead to four
            // string reads that alternate key and value.
            if (parcel.readInt() != 0) {
                val imageSize = parcel.readInt()
                val entries = LinkedHashMap<String?, String?>(imageSize)

                for (i in 0 until imageSize) {
                    // The key is read before the value because the index expression is evaluated
                    // before the assigned value.
                    entries[parcel.readString()] = parcel.readString()
                }

                image = entries as MutableMap<String, String>
            }

            // Arguments are evaluated left to right, so the five reads fill title, text,
            // disclaimer, buttonTitle and webviewUrl in the order they were written.
            return CheckPrice(image, parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int) = arrayOfNulls<CheckPrice>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckPrice> = Creator()
    }
}
