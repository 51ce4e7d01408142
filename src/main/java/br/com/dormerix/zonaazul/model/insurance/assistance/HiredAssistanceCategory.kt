/*
 * Parcels a named contact category and its optional list of label/detail entries. The two strings
 * are written first, then the list, with each item serialized inline by HiredAssistanceDetail.
 * createFromParcel follows the same order and uses the stored size to know how many details to
 * read.
 */
package br.com.dormerix.zonaazul.model.insurance.assistance

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class HiredAssistanceCategory(
    val contactType: String? = null,
    val name: String? = null,
    val details: List<HiredAssistanceDetail>? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    // The details list is preceded by a presence flag (0 = null, 1 = present) and its size
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contactType)
        parcel.writeString(name)
        if (details == null) {
            parcel.writeInt(0)
            // For a null list only the flag is written, so the reader sees 0 and reads nothing
            // more for this category.
            return
        }
        parcel.writeInt(1)
        // The count tells the reader where to stop. For example, size 3 means three label/detail
        // string pairs follow.
        parcel.writeInt(details.size)
        for (detail in details) {
            detail.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<HiredAssistanceCategory> {
        override fun createFromParcel(parcel: Parcel): HiredAssistanceCategory {
            return HiredAssistanceCategory(
                contactType = parcel.readString(),
                name = parcel.readString(),
                details = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<HiredAssistanceDetail>(size).apply {
                        repeat(size) {
                            add(HiredAssistanceDetail.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<HiredAssistanceCategory?> {
            return arrayOfNulls(size)
        }
    }
}
