/*
 * Groups an optional header and an optional list of HelpCategory entries and flattens them into a
 * Parcel. Each nested object is written by its own writeToParcel and read back by its own CREATOR,
 * so any change to a nested layout shifts everything read after it. The no-argument constructor
 * leaves both fields null, and the two-argument one sets them.
 */
package br.com.dormerix.zonaazul.model.help.center

import android.os.Parcel
import android.os.Parcelable

class HelpCategories() : Parcelable {
    var header: HelpCategoriesHeader? = null
    var items: MutableList<HelpCategory>? = null

    constructor(header: HelpCategoriesHeader?, items: MutableList<HelpCategory>?) : this() {
        this.header = header
        this.items = items
    }


    /**
     * Each nullable field is preceded by a 0/1 marker so the reader knows whether to call the
     * nested CREATOR. A header with two categories writes 1, the header fields, 1, 2, and then
     * both categories.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (header == null) {
            dest.writeInt(0) // false
        } else {
            dest.writeInt(1) // true
            header?.writeToParcel(dest, flags)
        }

        if (items == null) {
            dest.writeInt(0) // false
        } else {
            dest.writeInt(1) // true
            dest.writeInt(items!!.size)
            for (item in items!!) item.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HelpCategories> = object : Parcelable.Creator<HelpCategories> {
            override fun createFromParcel(source: Parcel): HelpCategories {
                return HelpCategories(
                        if (source.readInt() == 0) null else HelpCategoriesHeader.CREATOR.createFromParcel(source),
                        if (source.readInt() == 0) null else {
                            // items follow the count directly, without per-item markers
                            val size = source.readInt()
                            val list = ArrayList<HelpCategory>(size)
                            for (i in 0 until size) list.add(HelpCategory.CREATOR.createFromParcel(source))
                            list
                        }
                )
            }

            override fun newArray(size: Int): Array<HelpCategories?> {
                return arrayOfNulls(size)
            }
        }
    }
}
