/*
 * Carries card details between Android components as a Parcelable and renders them as a
 * brace-wrapped key/value string. writeToParcel writes the five strings in declaration order, and
 * the private Parcel constructor reads them back in that same order. Adding or moving a field
 * means changing both places together.
 */
package br.com.dormerix.zonaazul.model.form

import android.os.Parcel
import android.os.Parcelable

class CardToken(val cardholderName: String?, val cardNumber: String?, val expirationMonth: String?, val expirationYear: String?, val securityCode: String? = null) : Parcelable {

    /**
     * Only non-null fields are emitted, each followed by a comma, and the last comma is then
     * trimmed. With only cardholderName "A" and cardNumber "1234" set, the result is
     * {"cardholderName":"A","cardNumber":1234}. With every field null it is {}.
     */
    override fun toString(): String {
        val buffer = StringBuilder("{")
        cardholderName?.let { buffer.append("\"cardholderName\":\"${it}\",") }
        cardNumber?.let { buffer.append("\"cardNumber\":${it},") }
        expirationMonth?.let { buffer.append("\"expirationMonth\":${it},") }
        expirationYear?.let { buffer.append("\"expirationYear\":${it},") }
        securityCode?.let { buffer.append("\"securityCode\":${it},") }

        if (buffer.endsWith(",")) {
            buffer.setLength(buffer.length - 1)
        }

        buffer.append("}")

        return buffer.toString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.cardholderName)
        dest.writeString(this.cardNumber)
        dest.writeString(this.expirationMonth)
        dest.writeString(this.expirationYear)
        dest.writeString(this.securityCode)
    }

    companion object CREATOR : Parcelable.Creator<CardToken> {

        override fun createFromParcel(parcel: Parcel): CardToken {
            return CardToken(parcel)
        }

        override fun newArray(size: Int): Array<CardToken?> {
            return arrayOfNulls(size)
        }

    }

    private constructor(parcel: Parcel) : this(
            cardholderName = parcel.readString(),
            cardNumber = parcel.readString(),
            expirationMonth = parcel.readString(),
            expirationYear = parcel.readString(),
            securityCode = parcel.readString()
    )
}
