/*
 * Parcelable record of an optional numeric id and three optional strings, written and read in the
 * order id, label, value, description.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

data class LabelValue(
    val id: Int? = null,
    val label: String? = null,
    val value: String? = null,
    val description: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeInt takes a plain int with no null form, so a 0/1 flag comes first: a null id
        // writes only 0, while an id of 7 writes 1 then 7.
        if (id == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(id) }
        dest.writeString(label)
        dest.writeString(value)
        dest.writeString(description)
    }
    companion object CREATOR : Parcelable.Creator<LabelValue> {
        override fun createFromParcel(parcel: Parcel) = LabelValue(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )
        override fun newArray(size: Int): Array<LabelValue?> = arrayOfNulls(size)
    }
}
