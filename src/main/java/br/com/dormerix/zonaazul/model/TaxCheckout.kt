/*
 * Carries a tax checkout summary (line items, amounts, payment choices and status) between Android
 * components as a Parcelable. writeToParcel flattens every property in a fixed sequence, and
 * Creator.createFromParcel rebuilds the object by reading that same sequence back, so the two
 * lists must change together. Nullable floats, booleans, lists and the status information go
 * through the private Parcel extensions below, each of which puts an int presence flag before the
 * value. The payment method and message use the platform's writeParcelable and readParcelable
 * instead.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

data class TaxCheckout(
    val items: List<VehicleTaxes>? = null,
    val preferredPaymentMethod: PaymentMethod? = null,
    val total: Float? = null,
    val subtotal: Float? = null,
    val serviceFee: Float? = null,
    val discount: Float? = null,
    val minimumAmount: Float? = null,
    val footerPaymentText: String? = null,
    val description: String? = null,
    val message: Message? = null,
    val action: String? = null,
    val totalDisplay: Float? = null,
    val transactionCost: Float? = null,
    val paymentOptions: List<PaymentOption>? = null,
    val statusInformation: VehicleTaxesStatusInformation? = null,
    val tagRequestAmount: Float? = null,
    val tagRequestDiscountAmount: Float? = null,
    val needsPayment: Boolean? = null,
    /** Heading shown above the tag checkout. */
    val title: String? = null,
) : Parcelable {
    /**
     * Write order is the wire format. createFromParcel reads by position, so adding, removing or
     * reordering a line here without mirroring it in Creator shifts every later field. For
     * example, total is written as 1 followed by the float, or as a single 0 when null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Elements are written without a type tag, so the reader rebuilds every entry with
        // VehicleTaxes.CREATOR.
        dest.writeNullableList(items, flags)
        // The platform call records the concrete class, which readParcelable later resolves with
        // the class loader it is given.
        dest.writeParcelable(preferredPaymentMethod, flags)
        dest.writeFloatField(total)
        dest.writeFloatField(subtotal)
        dest.writeFloatField(serviceFee)
        dest.writeFloatField(discount)
        dest.writeFloatField(minimumAmount)
        dest.writeString(footerPaymentText)
        dest.writeString(description)
        dest.writeParcelable(message, flags)
        dest.writeString(action)
        dest.writeFloatField(totalDisplay)
        dest.writeFloatField(transactionCost)
        dest.writeNullableList(paymentOptions, flags)
        // Unlike preferredPaymentMethod and message, this goes through the flag helper, so no
        // class name is written and the reader must use VehicleTaxesStatusInformation.CREATOR.
        dest.writeNullableParcelable(statusInformation, flags)
        dest.writeFloatField(tagRequestAmount)
        dest.writeFloatField(tagRequestDiscountAmount)
        dest.writeBooleanField(needsPayment)
        dest.writeString(title)
    }

    /**
     * Returning 0 means no special objects such as file descriptors are flattened.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TaxCheckout> {
        /**
         * Each argument consumes exactly the bytes its counterpart in writeToParcel produced.
         * Kotlin evaluates named arguments in source order, so the reads happen top to bottom.
         */
        override fun createFromParcel(parcel: Parcel): TaxCheckout {
            return TaxCheckout(
                items = parcel.readNullableList(VehicleTaxes.CREATOR),
                preferredPaymentMethod = parcel.readParcelable(
                    TaxCheckout::class.java.classLoader,
                ),
                total = parcel.readFloatField(),
                subtotal = parcel.readFloatField(),
                serviceFee = parcel.readFloatField(),
                discount = parcel.readFloatField(),
                minimumAmount = parcel.readFloatField(),
                footerPaymentText = parcel.readString(),
                description = parcel.readString(),
                message = parcel.readParcelable(TaxCheckout::class.java.classLoader),
                action = parcel.readString(),
                totalDisplay = parcel.readFloatField(),
                transactionCost = parcel.readFloatField(),
                paymentOptions = parcel.readNullableList(PaymentOption.CREATOR),
                statusInformation = parcel.readNullableParcelable(
                    VehicleTaxesStatusInformation.CREATOR::createFromParcel,
                ),
                tagRequestAmount = parcel.readFloatField(),
                tagRequestDiscountAmount = parcel.readFloatField(),
                needsPayment = parcel.readBooleanField(),
                title = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<TaxCheckout?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaxCheckout> = Creator()
    }
}

// Nullable values are written with a leading presence flag: 0 for null, 1 followed by the value.

private fun Parcel.writeNullableList(list: List<Parcelable>?, flags: Int) {
    if (list == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeInt(list.size)
        for (item in list) {
            item.writeToParcel(this, flags)
        }
    }
}

/**
 * This mirrors writeNullableList. A flag of 0 yields null; otherwise a count follows, then that
 * many elements built by the caller's creator. An empty list round-trips as flag 1 and size 0, so
 * it stays distinct from null.
 */
private fun <T> Parcel.readNullableList(creator: Parcelable.Creator<T>): ArrayList<T>? {
    if (readInt() == 0) {
        return null
    }
    val size = readInt()
    val list = ArrayList<T>(size)
    var i = 0
    while (i != size) {
        list.add(creator.createFromParcel(this))
        i++
    }
    return list
}

private fun Parcel.writeNullableParcelable(value: Parcelable?, flags: Int) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        value.writeToParcel(this, flags)
    }
}

/**
 * It takes a reader function rather than a creator, so callers can pass createFromParcel as a
 * reference.
 */
private fun <T> Parcel.readNullableParcelable(read: (Parcel) -> T): T? {
    return if (readInt() == 0) null else read(this)
}

/**
 * A null costs one int, while a present value costs the flag plus the float.
 */
private fun Parcel.writeFloatField(value: Float?) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeFloat(value)
    }
}

private fun Parcel.readFloatField(): Float? {
    return if (readInt() == 0) null else readFloat()
}

private fun Parcel.writeBooleanField(value: Boolean?) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeInt(if (value) 1 else 0)
    }
}

/**
 * After a set flag, any nonzero int reads as true; writeBooleanField stores only 1 or 0.
 */
private fun Parcel.readBooleanField(): Boolean? {
    return if (readInt() == 0) null else readInt() != 0
}
