/*
 * Defines a parcelable monthly-parking invoice record so it can be passed between Android
 * components. writeToParcel writes the ten fields in declaration order, and
 * Creator.createFromParcel reads them back in that same order, so both sides must change together.
 * Strings rely on the parcel's own null handling. The id, tag and order each get an int presence
 * flag that is read before the value.
 */
package br.com.dormerix.zonaazul.model.parking.monthly

import android.os.Parcel
import android.os.Parcelable
import br.com.dormerix.zonaazul.model.LongParcels
import br.com.dormerix.zonaazul.model.PaymentMethod

data class PaymentInvoice(
        val id: Long? = null,
        val month: String? = null,
        val dueDate: String? = null,
        val formattedValue: String? = null,
        val originalFormattedValue: String? = null,
        val status: String? = null,
        val tag: Tag? = null,
        val paymentMethod: PaymentMethod? = null,
        val urlDownloadInvoice: String? = null,
        val order: MonthlyParkingOrder? = null
): Parcelable {
    companion object  {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentInvoice> = Creator()
    }
    class Creator: Parcelable.Creator<PaymentInvoice> {
        /**
         * Constructor arguments are evaluated left to right, so each read consumes the next slot
         * written by writeToParcel. For example, a null id leaves only a 0 int, so the next read
         * is month.
         */
        override fun createFromParcel(parcel: Parcel) = PaymentInvoice(
            when {
                parcel.readInt() == 0 -> null
                else -> parcel.readLong()
            },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            when {
                // The Tag is rebuilt inline without a class name, which matches tag.writeToParcel
                // being called directly after the 1 flag.
                parcel.readInt() == 0 -> null
                else -> Tag.CREATOR.createFromParcel(parcel)
            },
            parcel.readParcelable(PaymentInvoice::class.java.classLoader),
            parcel.readString(),
            when {
                // Any nonzero flag counts as present, the same as the == 0 tests above.
                parcel.readInt() != 0 -> MonthlyParkingOrder.CREATOR.createFromParcel(parcel)
                else -> null
            }
        )
        override fun newArray(size: Int) = arrayOfNulls<PaymentInvoice?>(size)
    }
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable values are preceded by an int flag: 0 for null, 1 for present
        when (id) {
            null -> dest.writeInt(0)
            else -> LongParcels.writeLongField(dest, 1, id)
        }
        dest.writeString(month)
        dest.writeString(dueDate)
        dest.writeString(formattedValue)
        dest.writeString(originalFormattedValue)
        dest.writeString(status)
        when (tag) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                tag.writeToParcel(dest, flags)
            }
        }
        dest.writeParcelable(paymentMethod, flags)
        dest.writeString(urlDownloadInvoice)
        when (order) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                order.writeToParcel(dest, flags)
            }
        }
    }
}
