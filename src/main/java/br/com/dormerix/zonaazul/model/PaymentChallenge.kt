/*
 * Holds four non-null strings from a payment challenge and passes them through a Parcel in
 * declaration order.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

data class PaymentChallenge(
    val acsReferenceNumber: String,
    val acsTransID: String,
    val acsSignedContent: String,
    val threeDSServerTransID: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentChallenge> {
            override fun createFromParcel(parcel: Parcel) = PaymentChallenge(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
            override fun newArray(size: Int): Array<PaymentChallenge?> = arrayOfNulls(size)
        }
    }
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(acsReferenceNumber)
        dest.writeString(acsTransID)
        dest.writeString(acsSignedContent)
        dest.writeString(threeDSServerTransID)
    }
}
