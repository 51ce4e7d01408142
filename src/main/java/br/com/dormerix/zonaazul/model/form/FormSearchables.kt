/*
 * Keeps two optional boolean flags and carries them through a Parcel, each encoded as a presence
 * int followed by 1 or 0 for its value.
 */
package br.com.dormerix.zonaazul.model.form

import android.os.Parcel
import android.os.Parcelable

data class FormSearchables(
        var addressType: Boolean?,
        var publicPlaceType: Boolean?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Three states per flag need two ints: null writes 0, false writes 1 then 0, and true
        // writes 1 then 1. createFromParcel reads the first int to choose null and treats any
        // nonzero second int as true.
        if (addressType == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (addressType!!) 1 else 0)
        }
        if (publicPlaceType == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (publicPlaceType!!) 1 else 0)
        }
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<FormSearchables> {
            override fun createFromParcel(parcel: Parcel): FormSearchables {
                return FormSearchables(
                        addressType = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        publicPlaceType = if (parcel.readInt() == 0) null else parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<FormSearchables?> {
                return arrayOfNulls(size)
            }
        }
    }
}
