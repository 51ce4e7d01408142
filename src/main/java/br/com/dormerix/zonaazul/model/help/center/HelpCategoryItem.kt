/*
 * Carries one help article between Android components as a Parcelable. The no-argument constructor
 * leaves all four fields null, and the four-argument one fills them after delegating to it.
 */
package br.com.dormerix.zonaazul.model.help.center

import android.os.Parcel
import android.os.Parcelable

/**
 * One help article of a category; id is the Intercom article id. Written and read in the order
 * id, title, description, type.
 */
class HelpCategoryItem() : Parcelable {
    var id: String? = null
    var title: String? = null
    var description: String? = null
    var type: String? = null

    /**
     * this() runs first, so every field starts null and is then overwritten with the given values,
     * nulls included.
     */
    constructor(id: String?, title: String?, description: String?, type: String?) : this() {
        this.id = id
        this.title = title
        this.description = description
        this.type = type
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HelpCategoryItem> = object : Parcelable.Creator<HelpCategoryItem> {
            // The reads are positional, so swapping two writes would not fail; it would silently
            // put a title into id.
            override fun createFromParcel(source: Parcel): HelpCategoryItem {
                return HelpCategoryItem(
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString()
                )
            }

            override fun newArray(size: Int): Array<HelpCategoryItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
