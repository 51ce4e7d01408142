/*
 * Parcelable bundle of a query string, optional lists of MagazineCategory and MagazineFeed, and an
 * optional total. writeToParcel puts a 0/1 flag before each nullable field except the query.
 * createFromParcel reads the same sequence, so the two methods must change together.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

data class Magazine(
    val query: String?,
    val categories: List<MagazineCategory>?,
    val results: List<MagazineFeed>?,
    val total: Int?
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(query)
        // Each list: presence flag, then size, then the items
        if (categories == null) dest.writeInt(0) else {
            dest.writeInt(1)
            // Writing the size tells the reader how many nested records to read. An empty list
            // writes 1 then 0 and comes back as an empty list, not null.
            dest.writeInt(categories.size)
            for (category in categories) category.writeToParcel(dest, flags)
        }
        if (results == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(results.size)
            for (result in results) result.writeToParcel(dest, flags)
        }
        // total is written separately from the size of results. A null total writes a single 0.
        if (total == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(total) }
    }
    companion object CREATOR : Parcelable.Creator<Magazine> {
        override fun createFromParcel(parcel: Parcel) = Magazine(
            parcel.readString(),
            if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                // Each item is read from the shared parcel position, so MagazineCategory.CREATOR
                // must read exactly what was written for each category. Otherwise the results list
                // that follows is read from the wrong place.
                ArrayList<MagazineCategory>(size).apply { repeat(size) { add(MagazineCategory.CREATOR.createFromParcel(parcel)) } }
            },
            if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<MagazineFeed>(size).apply { repeat(size) { add(MagazineFeed.CREATOR.createFromParcel(parcel)) } }
            },
            if (parcel.readInt() == 0) null else parcel.readInt()
        )
        override fun newArray(size: Int): Array<Magazine?> = arrayOfNulls(size)
    }
}
