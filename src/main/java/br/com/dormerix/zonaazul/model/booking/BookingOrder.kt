package br.com.dormerix.zonaazul.model.booking

import android.os.Parcel
import android.os.Parcelable

/**
 * Payment order of a booking. The checkout polls it by externalReference while it is PROCESSING
 * and, once paid, opens the ticket of bookingId; its payment fields are copied into an Order for
 * the pending payment screen.
 */
class BookingOrder(
    val id: Long? = null,
    val bookingId: Long? = null,
    val externalReference: String? = null,
    val status: String? = null,
    val category: String? = null,
    val paymentType: String? = null,
    val qrCode: String? = null,
    val total: Float? = null,
    val remainingTime: Long? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /** Nullable numbers are preceded by a 1/0 presence flag; the Creator reads in this order. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (id == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeLong(id) }
        if (bookingId == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeLong(bookingId) }
        dest.writeString(externalReference)
        dest.writeString(status)
        dest.writeString(category)
        dest.writeString(paymentType)
        dest.writeString(qrCode)
        if (total == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeFloat(total) }
        if (remainingTime == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeLong(remainingTime) }
    }

    companion object CREATOR : Parcelable.Creator<BookingOrder> {
        override fun createFromParcel(parcel: Parcel): BookingOrder = BookingOrder(
            id = if (parcel.readInt() == 0) null else parcel.readLong(),
            bookingId = if (parcel.readInt() == 0) null else parcel.readLong(),
            externalReference = parcel.readString(),
            status = parcel.readString(),
            category = parcel.readString(),
            paymentType = parcel.readString(),
            qrCode = parcel.readString(),
            total = if (parcel.readInt() == 0) null else parcel.readFloat(),
            remainingTime = if (parcel.readInt() == 0) null else parcel.readLong()
        )

        override fun newArray(size: Int): Array<BookingOrder?> = arrayOfNulls(size)
    }
}
