/*
 * Describes one help category: an ID, title, type, optional header, optional list of
 * HelpCategoryItem entries, category and article count. It flattens these into a Parcel. Strings
 * are written directly, while the header, the list and the Int count each carry a 0/1 presence
 * marker before their data. CREATOR reads the fields back in the exact write order, handing the
 * header to HelpCategoriesHeader and each item to HelpCategoryItem.
 */
package br.com.dormerix.zonaazul.model.help.center

import android.os.Parcel
import android.os.Parcelable

class HelpCategory() : Parcelable {
    var id: String? = null
    var title: String? = null
    var type: String? = null
    var header: HelpCategoriesHeader? = null
    var items: MutableList<HelpCategoryItem>? = null
    var category: String? = null
    var totalArticles: Int? = null

    constructor(id: String?, title: String?, type: String?, header: HelpCategoriesHeader?, items: MutableList<HelpCategoryItem>?, category: String?, totalArticles: Int?) : this() {
        this.id = id
        this.title = title
        this.type = type
        this.header = header
        this.items = items
        this.category = category
        this.totalArticles = totalArticles
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(type)

        // The header here is a HelpCategoriesHeader, so its image map layout is embedded inline,
        // and the reader must use that same class's CREATOR.
        if (header == null) {
            dest.writeInt(0) // false
        } else {
            dest.writeInt(1) // true
            header?.writeToParcel(dest, flags)
        }

        // An empty list writes 1 and a count of 0 and comes back as an empty list, not null.
        if (items == null) {
            dest.writeInt(0) // false
        } else {
            dest.writeInt(1) // true
            dest.writeInt(items!!.size)
            for (item in items!!) item.writeToParcel(dest, flags)
        }

        dest.writeString(category)

        // totalArticles comes last, so a category with 12 articles ends its parcel data with 1,
        // 12, and a null count ends it with a single 0.
        if (totalArticles == null) {
            dest.writeInt(0) // false
        } else {
            dest.writeInt(1) // true
            dest.writeInt(totalArticles!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HelpCategory> = object : Parcelable.Creator<HelpCategory> {
            override fun createFromParcel(source: Parcel): HelpCategory {
                return HelpCategory(
                        source.readString(), // id
                        source.readString(), // title
                        source.readString(), // type
                        if (source.readInt() == 0) null else HelpCategoriesHeader.CREATOR.createFromParcel(source),
                        if (source.readInt() == 0) null else {
                            // items follow the count directly, without per-item markers
                            val size = source.readInt()
                            val list = ArrayList<HelpCategoryItem>(size)
                            for (i in 0 until size) list.add(HelpCategoryItem.CREATOR.createFromParcel(source))
                            list
                        },
                        source.readString(), // category
                        if (source.readInt() == 0) null else source.readInt()
                )
            }

            override fun newArray(size: Int): Array<HelpCategory?> {
                return arrayOfNulls(size)
            }
        }
    }
}
