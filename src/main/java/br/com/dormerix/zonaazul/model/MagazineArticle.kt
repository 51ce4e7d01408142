/*
 * Parcelable that pairs an optional MagazinePost with an optional list of VehicleModelDetail. The
 * post is written after its flag, then the list after its flag and size.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

data class MagazineArticle(
    val post: MagazinePost?,
    val models: List<VehicleModelDetail>?
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag must come before the post, because createFromParcel reads it to choose between
        // null and MagazinePost.CREATOR.
        if (post == null) dest.writeInt(0) else { dest.writeInt(1); post.writeToParcel(dest, flags) }
        // Presence flag, then size, then the items
        if (models == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(models.size)
            for (model in models) model.writeToParcel(dest, flags)
        }
    }
    companion object CREATOR : Parcelable.Creator<MagazineArticle> {
        override fun createFromParcel(parcel: Parcel) = MagazineArticle(
            if (parcel.readInt() == 0) null else MagazinePost.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                // repeat(size) reads exactly the written count. A size of 2 gives two
                // VehicleModelDetail entries read one after the other, and an empty list still
                // comes back non-null.
                ArrayList<VehicleModelDetail>(size).apply { repeat(size) { add(VehicleModelDetail.CREATOR.createFromParcel(parcel)) } }
            }
        )
        override fun newArray(size: Int): Array<MagazineArticle?> = arrayOfNulls(size)
    }
}
