/*
 * Packs two nullable strings into a Parcel and rebuilds the receipt from them in the same order.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

data class UnivatesReceipt(
    val detail: String?,
    val vehicleTypeDescription: String?
): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(detail)
        dest.writeString(vehicleTypeDescription)
    }

    companion object CREATOR : Parcelable.Creator<UnivatesReceipt> {
        override fun createFromParcel(input: Parcel): UnivatesReceipt {
            // Reads follow the write order, detail first and then vehicleTypeDescription; swapping
            // either side would mix the two fields.
            return UnivatesReceipt(input.readString(), input.readString())
        }

        override fun newArray(size: Int) = arrayOfNulls<UnivatesReceipt>(size)
    }

}
