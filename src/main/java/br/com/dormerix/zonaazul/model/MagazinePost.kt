/*
 * Writes a full magazine article to a Parcel and reads it back. The writeList helper and the
 * readList helper are a matched pair for every list. The argument order in createFromParcel must
 * follow the write order in writeToParcel exactly.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A full magazine article. Lists and the featured media are written after a 1/0 presence flag,
 * lists also with their size; createFromParcel reads them back in the same order.
 */
data class MagazinePost(
    val media_content: List<MagazineContent>? = null,
    val links: List<MagazineLink>? = null,
    val permalink: String? = null,
    val published_at: String? = null,
    val updated_at: String? = null,
    val media_caption: String? = null,
    val title: String? = null,
    val excerpt: String? = null,
    val source: String? = null,
    val categories: List<MagazineCategory>? = null,
    val tags: List<MagazineCategory>? = null,
    val featured_media: MagazineFeaturedMedia? = null
) : Parcelable {

    /** The address shared for this article. */
    val link: String?
        get() = permalink

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The media content is written first because createFromParcel reads its first constructor
        // argument first.
        writeList(dest, media_content) { it.writeToParcel(dest, flags) }
        writeList(dest, links) { it.writeToParcel(dest, flags) }
        dest.writeString(permalink)
        dest.writeString(published_at)
        dest.writeString(updated_at)
        dest.writeString(media_caption)
        dest.writeString(title)
        dest.writeString(excerpt)
        dest.writeString(source)
        // Categories and tags share MagazineCategory.CREATOR. Swapping these two lines would
        // therefore not fail. It would silently exchange the two lists after a round trip.
        writeList(dest, categories) { it.writeToParcel(dest, flags) }
        writeList(dest, tags) { it.writeToParcel(dest, flags) }
        if (featured_media == null) dest.writeInt(0) else { dest.writeInt(1); featured_media.writeToParcel(dest, flags) }
    }

    /**
     * For a null list this writes one 0. Otherwise it writes 1, then the size, then each item
     * through the write lambda. For example, two links are written as 1, 2, link, link.
     */
    private fun <T> writeList(dest: Parcel, list: List<T>?, write: (T) -> Unit) {
        if (list == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(list.size)
            for (item in list) write(item)
        }
    }

    companion object CREATOR : Parcelable.Creator<MagazinePost> {
        /**
         * This is the inverse of writeList. A 0 flag gives null, and a size of 0 gives an empty
         * list rather than null.
         */
        private fun <T> readList(parcel: Parcel, creator: Parcelable.Creator<T>): List<T>? =
            if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<T>(size).apply { repeat(size) { add(creator.createFromParcel(parcel)) } }
            }

        override fun createFromParcel(parcel: Parcel) = MagazinePost(
            readList(parcel, MagazineContent.CREATOR),
            readList(parcel, MagazineLink.CREATOR),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            readList(parcel, MagazineCategory.CREATOR),
            readList(parcel, MagazineCategory.CREATOR),
            if (parcel.readInt() == 0) null else MagazineFeaturedMedia.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<MagazinePost?> = arrayOfNulls(size)
    }
}
