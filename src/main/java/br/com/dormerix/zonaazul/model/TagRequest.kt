/*
 * Carries a zip code and an optional quantity through a Parcel between Android components; writing
 * and reading must keep the same field order.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

data class TagRequest(val zipCode: String?,
                      val quantity: Int?) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(zipCode)
            // A leading flag marks whether a quantity follows
            if (quantity != null) {
                writeInt(1)
                writeInt(quantity)
            } else {
                writeInt(0)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<TagRequest> {
        override fun createFromParcel(parcel: Parcel): TagRequest {
            return TagRequest(
                zipCode = parcel.readString(),
                quantity = if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<TagRequest?> {
            return arrayOfNulls(size)
        }
    }
}
