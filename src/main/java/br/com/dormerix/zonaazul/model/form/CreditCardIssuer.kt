/*
 * Parcels a card issuer's id, display text and image URL as three nullable strings.
 */
package br.com.dormerix.zonaazul.model.form

import android.os.Parcel
import android.os.Parcelable

class CreditCardIssuer(val id: String?, val text: String?, val imageUrl: String?) : Parcelable {

    /**
     * Reads by position, so the order here must match writeToParcel: id, text, then imageUrl. A
     * string written as null comes back as null.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(text)
        parcel.writeString(imageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreditCardIssuer> {
        override fun createFromParcel(parcel: Parcel): CreditCardIssuer {
            return CreditCardIssuer(parcel)
        }

        override fun newArray(size: Int): Array<CreditCardIssuer?> {
            return arrayOfNulls(size)
        }
    }
}
