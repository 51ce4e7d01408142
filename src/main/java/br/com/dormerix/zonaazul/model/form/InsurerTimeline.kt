/*
 * Parcelable timeline entry that pairs a nullable label with a checked flag, written as a string
 * and then an int.
 */
package br.com.dormerix.zonaazul.model.form

import android.os.Parcel
import android.os.Parcelable

data class InsurerTimeline(val label: String?, val checked: Boolean = false) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        // The Boolean is stored as 1 or 0, and the reader treats any nonzero int as true. The
        // label must be read first to match this order.
        dest.writeInt(if (checked) 1 else 0)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<InsurerTimeline> = object : Parcelable.Creator<InsurerTimeline> {
            override fun createFromParcel(source: Parcel): InsurerTimeline =
                    InsurerTimeline(source.readString(), source.readInt() != 0)

            override fun newArray(size: Int): Array<InsurerTimeline?> = arrayOfNulls(size)
        }
    }
}
