/*
 * Holds the amounts, texts and settings of one payment choice and flattens them into an Android
 * Parcel so it can be passed between components. writeToParcel writes the fields in a fixed order,
 * and the CREATOR's createFromParcel reads them back in that same order, so both sides must change
 * together. Each nullable number and the enabled flag are written as a presence int: 0 for null,
 * or 1 followed by the value. This keeps a null as null through the round trip instead of turning
 * it into zero. The nested method and redeem objects are handled by their own Parcelable code.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

/**
 * paymentEnabled is the only mutable field and defaults to false rather than null, though a null
 * is still possible and survives the parcel.
 */
data class PaymentOption(
    val title: String? = null,
    val text: String? = null,
    val paymentType: String? = null,
    val subtotal: Float? = null,
    val serviceFee: Float? = null,
    val discount: Float? = null,
    val total: Float? = null,
    val transactionCost: Float? = null,
    val totalDisplay: Float? = null,
    val preferredPaymentMethod: PaymentMethod? = null,
    val footerPaymentText: String? = null,
    var paymentEnabled: Boolean? = false,
    val redeem: Redeem? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentOption> = object : Parcelable.Creator<PaymentOption> {
            override fun createFromParcel(source: Parcel): PaymentOption {
                // Each read below matches a write in writeToParcel by position, and reading one
                // out of order shifts every later field.
                return PaymentOption(
                    title = source.readString(),
                    text = source.readString(),
                    paymentType = source.readString(),
                    subtotal = if (source.readInt() == 0) null else source.readFloat(),
                    serviceFee = if (source.readInt() == 0) null else source.readFloat(),
                    discount = if (source.readInt() == 0) null else source.readFloat(),
                    total = if (source.readInt() == 0) null else source.readFloat(),
                    transactionCost = if (source.readInt() == 0) null else source.readFloat(),
                    totalDisplay = if (source.readInt() == 0) null else source.readFloat(),
                    preferredPaymentMethod = source.readParcelable(PaymentOption::class.java.classLoader),
                    footerPaymentText = source.readString(),
                    paymentEnabled = if (source.readInt() == 0) null else (source.readInt() != 0),
                    redeem = source.readParcelable(PaymentOption::class.java.classLoader)
                )
            }
            override fun newArray(size: Int): Array<PaymentOption?> {
                return arrayOfNulls(size)
            }
        }
    }
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(text)
        dest.writeString(paymentType)
        // For example, a subtotal of 12.5 writes 1 then 12.5, while null writes only 0, so the
        // reader takes a float only after it sees 1.
        if (subtotal == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(subtotal)
        }
        if (serviceFee == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(serviceFee)
        }
        if (discount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(discount)
        }
        if (total == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(total)
        }
        if (transactionCost == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(transactionCost)
        }
        if (totalDisplay == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(totalDisplay)
        }
        // The reader restores this object with PaymentOption's class loader.
        dest.writeParcelable(preferredPaymentMethod, flags)
        dest.writeString(footerPaymentText)
        // The flag takes two ints, a presence marker and then 1 for true or 0 for false, so false
        // writes 1, 0 and null writes just 0.
        if (paymentEnabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (paymentEnabled!!) 1 else 0)
        }
        dest.writeParcelable(redeem, flags)
    }
}
