/*
 * Describes one block of magazine article content, with fields for text, links, image attributes,
 * table rows and bullet snippets; TYPE holds string constants named for each kind of block.
 * writeToParcel and createFromParcel must visit fields in the same order: two strings, the link
 * list, six strings, the table rows, then the bullets. Nested MagazineLink and Snippet items use
 * their own writeToParcel and CREATOR, so their formats must match as well.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

data class MagazineContent(
    val type: String? = null,
    val content: String? = null,
    val links: List<MagazineLink>? = null,
    val src: String? = null,
    val alt: String? = null,
    val title: String? = null,
    val width: String? = null,
    val height: String? = null,
    val caption: String? = null,
    val data: List<List<String>>? = null,
    val bullets: List<Snippet>? = null
) : Parcelable {

    // Each list is written as a presence flag (0 = null, 1 = present), then its size and its items
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(content)
        val links = links
        if (links == null) {
            // Only the 0 flag stands for null; an empty list writes 1 and then size 0, so null and
            // empty stay distinct after reading.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(links.size)
            for (link in links) {
                link.writeToParcel(dest, flags)
            }
        }
        dest.writeString(src)
        dest.writeString(alt)
        dest.writeString(title)
        dest.writeString(width)
        dest.writeString(height)
        dest.writeString(caption)
        val data = data
        if (data == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(data.size)
            for (row in data) {
                // writeStringList stores each row's own length, so rows may differ in width; for
                // two rows the parcel gets 1, 2, then two string lists.
                dest.writeStringList(row)
            }
        }
        val bullets = bullets
        if (bullets == null) {
            dest.writeInt(0)
            // This return is fine only because bullets is the last field; a field added after it
            // would be skipped when bullets is null.
            return
        }
        dest.writeInt(1)
        dest.writeInt(bullets.size)
        for (bullet in bullets) {
            bullet.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * String constants naming the kinds of content block that the type field can be set to.
     */
    object TYPE {
        const val H2 = "h2"
        const val H3 = "h3"
        const val PARAGRAPH = "paragraph"
        const val IMAGE = "image"
        const val TABLE = "table"
        const val EMBED = "embed"
        const val IFRAME = "iframe"
        const val SPEC = "spec"
        const val SPECS = "specs"
    }

    companion object CREATOR : Parcelable.Creator<MagazineContent> {
        override fun createFromParcel(parcel: Parcel): MagazineContent {
            return MagazineContent(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else {
                    // Reads exactly as many links as the stored size, so each MagazineLink must
                    // consume precisely what its writeToParcel wrote.
                    val size = parcel.readInt()
                    ArrayList<MagazineLink>(size).apply {
                        repeat(size) { add(MagazineLink.CREATOR.createFromParcel(parcel)) }
                    }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<List<String>>(size).apply {
                        // The cast to a non-null list holds because every row written is a
                        // non-null List<String>.
                        repeat(size) { add(parcel.createStringArrayList() as List<String>) }
                    }
                },
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<Snippet>(size).apply {
                        repeat(size) { add(Snippet.CREATOR.createFromParcel(parcel)) }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<MagazineContent?> {
            return arrayOfNulls(size)
        }
    }

}
