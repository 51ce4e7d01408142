/*
 * Parcels a driver's license number and image URL as two nullable strings. As a data class it also
 * gets value equality, copy and a generated toString over those two fields.
 */
package br.com.dormerix.zonaazul.model.form

import android.os.Parcel
import android.os.Parcelable

data class DriverLicense(val number: String? = null, val imageUrl: String? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(number)
        parcel.writeString(imageUrl)
    }

    companion object CREATOR : Parcelable.Creator<DriverLicense> {
        override fun createFromParcel(parcel: Parcel): DriverLicense {
            return DriverLicense(parcel)
        }

        override fun newArray(size: Int): Array<DriverLicense?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads number then imageUrl, matching the write order.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString())
}
