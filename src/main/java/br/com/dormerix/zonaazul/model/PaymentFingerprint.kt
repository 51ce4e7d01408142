/*
 * Holds four optional strings for a payment fingerprint and moves them through Android Parcels.
 * writeToParcel writes the fields in declaration order, and Creator.createFromParcel reads them
 * back in that same order into the constructor, so the two must change together.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

data class PaymentFingerprint(
    val directoryServerId: String? = null,

    val directoryServerPublicKey: String? = null,

    val messageVersion: String? = null,

    val directoryServerRootCertificates: String? = null
) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PaymentFingerprint> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null field is written as a null marker and comes back as null from readString. Because
        // all four arguments are passed on restore, the defaults never apply then.
        dest.writeString(directoryServerId)
        dest.writeString(directoryServerPublicKey)
        dest.writeString(messageVersion)
        dest.writeString(directoryServerRootCertificates)
    }

    class Creator : Parcelable.Creator<PaymentFingerprint> {
        override fun createFromParcel(parcel: Parcel): PaymentFingerprint {
            return PaymentFingerprint(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<PaymentFingerprint?> {
            return arrayOfNulls(size)
        }
    }
}
