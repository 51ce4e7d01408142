/*
 * Carries a magazine feed card across an Android Parcel with hand-written parceling instead of a
 * generated one. writeToParcel and CREATOR.createFromParcel must visit the fields in the same
 * order and with the same flags, or every later field is read from the wrong bytes. Categories and
 * the editorial are nested through their own writeToParcel and CREATOR. isVideo is the only logic
 * here.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One article card of the magazine feed. imageUrl is filled by JsonFieldFlattenFactory from the
 * density variant of the "image" object.
 */
data class MagazineFeed(
    val type: String?,
    val images: String?,
    val title: String?,
    val authorName: String?,
    val publishedAt: String?,
    val categories: List<MagazineCategory>?,
    val summary: String?,
    val editorial: MagazineEditorial?,
    val featured: Boolean?,
    val id: Long?,
    val slug: String? = null,
    val layout: String? = null,
    val imageUrl: String? = null,
    val videoDurationInSeconds: Int? = null
) : Parcelable {

    /** The card shows the publication date. */
    val date: String?
        get() = publishedAt

    /**
     * The comparison is exact and case-sensitive, so "video" or a null type both give false.
     */
    fun isVideo(): Boolean = type == "VIDEO"

    override fun describeContents(): Int = 0

    /**
     * Written in constructor order; nullable numbers, the Boolean, the editorial and the
     * categories are preceded by a 1/0 presence flag, and the categories by their size.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(images)
        dest.writeString(title)
        dest.writeString(authorName)
        dest.writeString(publishedAt)
        // A null list writes only the 0 flag, while an empty list writes 1 and a size of 0, so
        // after reading it comes back empty rather than null.
        if (categories == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(categories.size)
            for (category in categories) category.writeToParcel(dest, flags)
        }
        dest.writeString(summary)
        if (editorial == null) dest.writeInt(0) else { dest.writeInt(1); editorial.writeToParcel(dest, flags) }
        // A Boolean takes two ints: false is written as 1, 0 and true as 1, 1, while null is
        // written as a single 0.
        if (featured == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(if (featured) 1 else 0) }
        if (id == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeLong(id) }
        dest.writeString(slug)
        dest.writeString(layout)
        dest.writeString(imageUrl)
        if (videoDurationInSeconds == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(videoDurationInSeconds) }
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that the Parcelable
     * framework looks up.
     */
    companion object CREATOR : Parcelable.Creator<MagazineFeed> {
        override fun createFromParcel(parcel: Parcel) = MagazineFeed(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else {
                // The size follows the presence flag. Each category is then read with
                // MagazineCategory.CREATOR, in the order that writeToParcel wrote them.
                val size = parcel.readInt()
                ArrayList<MagazineCategory>(size).apply { repeat(size) { add(MagazineCategory.CREATOR.createFromParcel(parcel)) } }
            },
            parcel.readString(),
            if (parcel.readInt() == 0) null else MagazineEditorial.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt()
        )

        override fun newArray(size: Int): Array<MagazineFeed?> = arrayOfNulls(size)
    }
}
