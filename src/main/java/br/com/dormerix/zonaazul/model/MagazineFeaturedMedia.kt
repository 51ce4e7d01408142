/*
 * Holds a featured image's URL and optional pixel width and height, and flattens them into a
 * Parcel. createFromParcel reads the URL, then width, then height, in the same order they are
 * written.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

data class MagazineFeaturedMedia(
    val srcUrl: String?,
    val width: Int?,
    val height: Int?
) : Parcelable {

    // Nullable ints are written as a presence flag followed by the value
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(srcUrl)
        val width = width
        if (width == null) {
            // For width = 640 the parcel gets 1 then 640; for null only a 0 is written, so the
            // reader does no second read.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(width)
        }
        val height = height
        if (height == null) {
            dest.writeInt(0)
            // Returning here is correct only while height is the last field written.
            return
        }
        dest.writeInt(1)
        dest.writeInt(height)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MagazineFeaturedMedia> {
        override fun createFromParcel(parcel: Parcel): MagazineFeaturedMedia {
            return MagazineFeaturedMedia(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<MagazineFeaturedMedia?> {
            return arrayOfNulls(size)
        }
    }

}
