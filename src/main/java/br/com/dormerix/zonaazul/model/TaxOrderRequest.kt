/*
 * Holds the data of a tax order payment request and carries it between Android components as a
 * Parcelable. writeToParcel writes each constructor field in declaration order, and
 * Creator.createFromParcel reads them back in that same order into a new instance. Both methods
 * must change together, because adding, removing or reordering a field in only one of them shifts
 * every later read. Strings go through Parcel calls that handle null themselves. Lists, numbers,
 * booleans, the map and the fingerprint each get an explicit presence flag. walletCardProcessor
 * stays outside this round trip.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable
import util.CityCodeMapper
import java.math.BigDecimal

data class TaxOrderRequest(
        var id: List<Long>? = null,
        var ticketId: List<Long>? = null,
        var subtotal: Float? = null,
        var registrationPlate: String? = null,
        var registrationCode: String? = null,
        var ownersDocument: String? = null,
        var state: String? = null,
        var paymentMethodId: Long? = null,
        var token: String? = null,
        var tokenType: String? = null,
        var tfa: String? = null,
        var redeemCode: String? = null,
        var walletCardType: String? = null,
        var walletAuthorizationAmount: BigDecimal? = null,
        var monthlyInstallments: Int? = null,
        var monthlyInstallmentValue: Float? = null,
        var paymentType: String? = null,
        var fingerprint: PaymentFingerprintBody? = null,
        var document: String? = null,
        var poll: HashMap<String, String>? = null,
        var serviceFeeSegment: String? = null,
        var crlvIncluded: Boolean? = null,
        var crlvValue: Float? = null,
        var crlvDocument: String? = null,
        var originId: String? = null
): Parcelable {

    // Stored in its mapped form; not part of the parcel or of equals/hashCode.
    var walletCardProcessor: String? = null
        set(value) {
            // Null is kept as null. Any other value passes through CityCodeMapper.map before being
            // stored, so reading the property returns the mapped value rather than the one
            // assigned.
            field = value?.let {
                CityCodeMapper.map(it)
            }
        }

    /**
     * Mirrors writeToParcel step by step. Any nonzero flag int means a value follows, and a zero
     * flag yields null.
     */
    class Creator : Parcelable.Creator<TaxOrderRequest> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel) = TaxOrderRequest(
                id = parcel.readInt().takeIf { it != 0 }?.let {
                    // The element count comes after the flag, followed by that many longs. A list
                    // written empty arrives as an empty list, not null, because its flag was 1.
                    val size = parcel.readInt()
                    ArrayList<Long>(size).apply { repeat(size) { add(parcel.readLong()) } }
                },
                ticketId = parcel.readInt().takeIf { it != 0 }?.let {
                    val size = parcel.readInt()
                    ArrayList<Long>(size).apply { repeat(size) { add(parcel.readLong()) } }
                },
                subtotal = parcel.readInt().takeIf { it != 0 }?.let { parcel.readFloat() },
                registrationPlate = parcel.readString(),
                registrationCode = parcel.readString(),
                ownersDocument = parcel.readString(),
                state = parcel.readString(),
                paymentMethodId = parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
                token = parcel.readString(),
                tokenType = parcel.readString(),
                tfa = parcel.readString(),
                redeemCode = parcel.readString(),
                walletCardType = parcel.readString(),
                walletAuthorizationAmount = parcel.readSerializable() as BigDecimal?,
                monthlyInstallments = parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                monthlyInstallmentValue = parcel.readInt().takeIf { it != 0 }?.let { parcel.readFloat() },
                paymentType = parcel.readString(),
                fingerprint = parcel.readInt().takeIf { it != 0 }?.let { PaymentFingerprintBody.CREATOR.createFromParcel(parcel) },
                document = parcel.readString(),
                poll = parcel.readInt().takeIf { it != 0 }?.let {
                    // Entries arrive as key-then-value string pairs. The map is built with
                    // nullable types and then cast unchecked to HashMap<String, String>?, which
                    // the suppression on this method covers.
                    val size = parcel.readInt()
                    HashMap<String?, String?>(size).apply {
                        repeat(size) { put(parcel.readString(), parcel.readString()) }
                    }
                } as HashMap<String, String>?,
                serviceFeeSegment = parcel.readString(),
                crlvIncluded = parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                crlvValue = parcel.readInt().takeIf { it != 0 }?.let { parcel.readFloat() },
                crlvDocument = parcel.readString(),
                originId = parcel.readString()
        )

        /**
         * Required by the Parcelable.Creator contract: it returns an array of the requested size
         * with every slot null.
         */
        override fun newArray(size: Int) = arrayOfNulls<TaxOrderRequest>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaxOrderRequest> = Creator()
    }

    /**
     * Lists every constructor property but leaves out walletCardProcessor.
     */
    override fun toString(): String {
        return "TaxOrderRequest(id=$id, ticketId=$ticketId, subtotal=$subtotal, registrationPlate=$registrationPlate," +
                " registrationCode=$registrationCode, ownersDocument=$ownersDocument, state=$state, paymentMethodId=$paymentMethodId," +
                " token=$token, tokenType=$tokenType, tfa=$tfa, redeemCode=$redeemCode, walletCardType=$walletCardType," +
                " walletAuthorizationAmount=$walletAuthorizationAmount, monthlyInstallments=$monthlyInstallments," +
                " monthlyInstallmentValue=$monthlyInstallmentValue, paymentType=$paymentType, fingerprint=$fingerprint," +
                " document=$document, poll=$poll, serviceFeeSegment=$serviceFeeSegment, crlvIncluded=$crlvIncluded," +
                " crlvValue=$crlvValue, crlvDocument=$crlvDocument, originId=$originId)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable values are prefixed with a presence flag: 0 for null, 1 when a value follows.
        dest.apply {
            // Example: id = [5, 7] writes int 1, int 2, long 5, long 7, while id = null writes
            // only int 0.
            id?.let { list ->
                writeInt(1)
                writeInt(list.size)
                list.forEach {
                    writeLong(it)
                }
            } ?: writeInt(0)
            ticketId?.let { list ->
                writeInt(1)
                writeInt(list.size)
                list.forEach {
                    writeLong(it)
                }
            } ?: writeInt(0)
            // The elvis branch runs only for a null value, since the let block ends in a write
            // call that returns Unit, never null.
            subtotal?.let {
                writeInt(1)
                writeFloat(it)
            } ?: writeInt(0)
            writeString(registrationPlate)
            writeString(registrationCode)
            writeString(ownersDocument)
            writeString(state)
            paymentMethodId?.let {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)
            writeString(token)
            writeString(tokenType)
            writeString(tfa)
            writeString(redeemCode)
            writeString(walletCardType)
            // No flag is written here, because writeSerializable and readSerializable carry null
            // on their own.
            writeSerializable(walletAuthorizationAmount)
            monthlyInstallments?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            monthlyInstallmentValue?.let {
                writeInt(1)
                writeFloat(it)
            } ?: writeInt(0)
            writeString(paymentType)
            // The nested body writes its own layout after the flag. PaymentFingerprintBody.CREATOR
            // must consume exactly that much, or every later field misreads.
            fingerprint?.let {
                writeInt(1)
                it.writeToParcel(dest, flags)
            } ?: writeInt(0)
            writeString(document)
            // HashMap iteration order sets the order of the pairs, but the reader puts each pair
            // back by key, so that order has no effect.
            poll?.let { poll ->
                writeInt(1)
                writeInt(poll.size)
                poll.forEach {
                    writeString(it.key)
                    writeString(it.value)
                }
            } ?: writeInt(0)
            writeString(serviceFeeSegment)
            // A Boolean takes two ints: the presence flag, then 1 or 0. So true writes 1,1, false
            // writes 1,0, and null writes 0.
            crlvIncluded?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
            crlvValue?.let {
                writeInt(1)
                writeFloat(it)
            } ?: writeInt(0)
            writeString(crlvDocument)
            writeString(originId)
        }
    }

    /**
     * Zero declares that the written contents include no file descriptors.
     */
    override fun describeContents() = 0

}
