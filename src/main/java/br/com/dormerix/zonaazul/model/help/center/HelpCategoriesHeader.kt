/*
 * Holds a header made of a string-to-string image map and two text lines, and flattens it into a
 * Parcel so HelpCategories and HelpCategory can embed it. The map is written as a presence marker,
 * a count and alternating key and value strings, followed by the two lines. CREATOR reads them
 * back in that order.
 */
package br.com.dormerix.zonaazul.model.help.center

import android.os.Parcel
import android.os.Parcelable

class HelpCategoriesHeader() : Parcelable {
    var image: MutableMap<String, String>? = null
    var line1: String? = null
    var line2: String? = null

    constructor(image: MutableMap<String, String>?, line1: String?, line2: String?) : this() {
        this.image = image
        this.line1 = line1
        this.line2 = line2
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (image == null) {
            dest.writeInt(0) // false
        } else {
            dest.writeInt(1) // true
            dest.writeInt(image!!.size)
            // Entries go out in the map's own iteration order, so a map {a=x, b=y} writes 1, 2,
            // "a", "x", "b", "y".
            for (item in image!!) {
                dest.writeString(item.key)
                dest.writeString(item.value)
            }
        }
        dest.writeString(line1)
        dest.writeString(line2)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HelpCategoriesHeader> = object : Parcelable.Creator<HelpCategoriesHeader> {
            override fun createFromParcel(source: Parcel): HelpCategoriesHeader {
                return HelpCategoriesHeader(
                        if (source.readInt() == 0) null else {
                            // key and value strings follow the count in turn
                            val size = source.readInt()
                            // A LinkedHashMap keeps entries in the order they were read, so the
                            // rebuilt map iterates as the parceled one did. Kotlin evaluates the
                            // index before the assigned value, so the first readString gives the
                            // key and the second gives the value.
                            val map = LinkedHashMap<String?, String?>(size)
                            for (i in 0 until size) map[source.readString()] = source.readString()
                            @Suppress("UNCHECKED_CAST")
                            (map as MutableMap<String, String>)
                        },
                        source.readString(),
                        source.readString()
                )
            }

            override fun newArray(size: Int): Array<HelpCategoriesHeader?> {
                return arrayOfNulls(size)
            }
        }
    }
}
