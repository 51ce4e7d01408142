/*
 * Holds an image URL and two text lines and flattens them as three strings, which CREATOR reads
 * back in the same order. No presence markers are needed, because Parcel's writeString and
 * readString carry null themselves. Unlike HelpCategoriesHeader, the image here is a single string
 * rather than a map.
 */
package br.com.dormerix.zonaazul.model.help.center

import android.os.Parcel
import android.os.Parcelable

class HelpCategoryHeader() : Parcelable {
    var imageUrl: String? = null
    var line1: String? = null
    var line2: String? = null

    constructor(imageUrl: String?, line1: String?, line2: String?) : this() {
        this.imageUrl = imageUrl
        this.line1 = line1
        this.line2 = line2
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imageUrl)
        dest.writeString(line1)
        dest.writeString(line2)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<HelpCategoryHeader> = object : Parcelable.Creator<HelpCategoryHeader> {
            override fun newArray(size: Int): Array<HelpCategoryHeader?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(source: Parcel): HelpCategoryHeader {
                return HelpCategoryHeader(source.readString(), source.readString(), source.readString())
            }
        }
    }
}
