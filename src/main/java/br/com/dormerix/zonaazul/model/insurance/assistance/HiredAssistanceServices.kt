/*
 * Carries a title and a list of options across an Android Parcel, writing the fields in one fixed
 * order: the title string, a presence flag, then the list size and each entry in turn through
 * BasicOption's own parceling. The nested Creator reads the same sequence back, so
 * createFromParcel and writeToParcel must change together. The platform rebuilds instances through
 * CREATOR in the companion.
 */
package br.com.dormerix.zonaazul.model.insurance.assistance

import android.os.Parcel
import android.os.Parcelable
import br.com.dormerix.zonaazul.model.BasicOption

data class HiredAssistanceServices(
    val title: String? = null,
    val items: List<BasicOption>? = null
) : Parcelable {

    class Creator : Parcelable.Creator<HiredAssistanceServices> {
        override fun createFromParcel(parcel: Parcel): HiredAssistanceServices {
            val title = parcel.readString()
            val items: ArrayList<BasicOption>?
            // A leading 0 marks a null list, otherwise the size and the entries follow
            if (parcel.readInt() == 0) {
                items = null
            } else {
                val size = parcel.readInt()
                // The capacity comes from the size that writeToParcel stored.
                items = ArrayList(size)
                for (i in 0 until size) {
                    // Each entry consumes exactly its own fields, so entries come back in the
                    // order they were written.
                    items.add(BasicOption.CREATOR.createFromParcel(parcel))
                }
            }
            return HiredAssistanceServices(title, items)
        }

        override fun newArray(size: Int): Array<HiredAssistanceServices?> = arrayOfNulls(size)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        val items = this.items
        if (items == null) {
            dest.writeInt(0)
            // Returning here works only while the list is the last field written.
            return
        }
        dest.writeInt(1)
        dest.writeInt(items.size)
        for (item in items) {
            item.writeToParcel(dest, flags)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HiredAssistanceServices> = Creator()
    }
}
