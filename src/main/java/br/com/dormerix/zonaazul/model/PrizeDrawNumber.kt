/*
 * Holds one drawn number with its category and plate, written to a parcel as three strings, any of
 * which may be null.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

data class PrizeDrawNumber (
        var number: String?,
        var category: String?,
        var registrationPlate: String?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(number)
        dest.writeString(category)
        dest.writeString(registrationPlate)
    }

    class Creator : Parcelable.Creator<PrizeDrawNumber> {
        override fun createFromParcel(source: Parcel): PrizeDrawNumber =
                PrizeDrawNumber(source.readString(), source.readString(), source.readString())

        override fun newArray(size: Int): Array<PrizeDrawNumber?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrizeDrawNumber> = Creator()
    }
}
