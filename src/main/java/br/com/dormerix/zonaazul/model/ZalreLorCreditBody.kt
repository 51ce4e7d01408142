/*
 * Holds the nullable fields of a payment body (billing configuration, amounts, payment method,
 * wallet token data, bank details and a fingerprint) and lets Android pass it between components
 * as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the fields in the same
 * order and with the same null markers, because a Parcel is read back strictly in sequence.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class ZalreLorCreditBody(
    var billingConfigurationId: Long? = null,
    var subtotal: Float? = null,
    var serviceFee: Float? = null,
    var paymentMethodId: Long? = null,
    var paymentType: String? = null,
    var redeemCode: String? = null,
    var tfa: String? = null,
    var token: String? = null,
    var tokenType: String? = null,
    var walletCardProcessor: String? = null,
    var walletCardType: String? = null,
    var walletAuthorizationAmount: BigDecimal? = null,
    var origin: String? = null,
    var document: String? = null,
    var agency: String? = null,
    var account: String? = null,
    var issuer: String? = null,
    var fingerprint: PaymentFingerprintBody? = null,
    var replaceReason: String? = null
) : Parcelable {
    /**
     * Reports no special contents; 0 is the usual value for a plain Parcelable.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * For the four numeric fields, a null writes a single int 0. On the reading side,
     * createFromParcel reads an int first and then reads a long or float only when that int is
     * nonzero, so whatever the helpers write must match that layout. Strings are written directly
     * because writeString accepts null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (billingConfigurationId != null) LongParcels.writeLongField(dest, 1, billingConfigurationId!!) else dest.writeInt(0)
        if (subtotal != null) FloatParcels.writeFloatField(dest, 1, subtotal!!) else dest.writeInt(0)
        if (serviceFee != null) FloatParcels.writeFloatField(dest, 1, serviceFee!!) else dest.writeInt(0)
        if (paymentMethodId != null) LongParcels.writeLongField(dest, 1, paymentMethodId!!) else dest.writeInt(0)
        dest.writeString(paymentType)
        dest.writeString(redeemCode)
        dest.writeString(tfa)
        dest.writeString(token)
        dest.writeString(tokenType)
        dest.writeString(walletCardProcessor)
        dest.writeString(walletCardType)
        // BigDecimal goes through Java serialization; a null written here reads back as null and
        // is cast to BigDecimal?.
        dest.writeSerializable(walletAuthorizationAmount)
        dest.writeString(origin)
        dest.writeString(document)
        dest.writeString(agency)
        dest.writeString(account)
        dest.writeString(issuer)
        // The fingerprint gets an explicit 1/0 marker because its own writeToParcel cannot write a
        // null; the reader checks the marker before calling PaymentFingerprintBody.CREATOR.
        if (fingerprint != null) {
            dest.writeInt(1)
            fingerprint!!.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(replaceReason)
    }

    companion object CREATOR : Parcelable.Creator<ZalreLorCreditBody> {
        override fun createFromParcel(parcel: Parcel): ZalreLorCreditBody {
            // Arguments are positional, so each read must follow the exact order of writeToParcel;
            // for example, reading token before tfa would silently swap those two values.
            return ZalreLorCreditBody(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as BigDecimal?,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else PaymentFingerprintBody.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )
        }

        /**
         * Gives Android a sized array of null slots for bulk unparceling.
         */
        override fun newArray(size: Int): Array<ZalreLorCreditBody?> {
            return arrayOfNulls(size)
        }
    }
}
