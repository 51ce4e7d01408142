/*
 * Holds six optional strings of device and SDK data for a payment fingerprint and makes them
 * Parcelable. The write order in writeToParcel is the only schema. createFromParcel passes six
 * readString results by position, so changing a field on one side without the other shifts every
 * later value.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

data class PaymentFingerprintBody(
    val deviceData: String?,

    val SDKTransactionID: String?,

    val SDKAppID: String?,

    val SDKReferenceNumber: String?,

    val SDKEphemeralPublicKey: String?,

    val messageVersion: String?
) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PaymentFingerprintBody> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(deviceData)
        dest.writeString(SDKTransactionID)
        dest.writeString(SDKAppID)
        dest.writeString(SDKReferenceNumber)
        dest.writeString(SDKEphemeralPublicKey)
        dest.writeString(messageVersion)
    }

    class Creator : Parcelable.Creator<PaymentFingerprintBody> {
        override fun createFromParcel(parcel: Parcel): PaymentFingerprintBody {
            // Read order maps to constructor order, with deviceData first and messageVersion last.
            // A null field round-trips as null.
            return PaymentFingerprintBody(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PaymentFingerprintBody?> {
            return arrayOfNulls(size)
        }
    }
}
