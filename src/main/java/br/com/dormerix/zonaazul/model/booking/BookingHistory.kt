/*
 * Holds one booking history entry and converts it to and from an Android Parcel. The entry covers
 * codes, vehicle, place, date-time strings, order and payment details, and amounts. writeToParcel
 * and the CREATOR's createFromParcel walk the fields in one shared order. Nullable Long and Float
 * fields are preceded by an int flag: 0 for null, or 1 followed by the value. Strings go in
 * directly. The vehicle is the only nested object, and it travels through writeParcelable, so its
 * class is recorded along with it.
 */
package br.com.dormerix.zonaazul.model.booking

import android.os.Parcel
import android.os.Parcelable
import br.com.dormerix.zonaazul.model.Vehicle

class BookingHistory(var id: Long? = null,
                     var status: String? = null,
                     var vehicle: Vehicle? = null,
                     var type: String? = null,
                     var bookingCode: String? = null,
                     var reservationCode: String? = null,
                     var reservationCodeType: String? = null,
                     var local: String? = null,
                     var title: String? = null,
                     var subtitle: String? = null,
                     var initialDateTime: String? = null,
                     var finishDateTime: String? = null,
                     var imageUrl: String? = null,
                     var imageRenderingMode: String? = null,
                     var pendingOrderId: Long? = null,
                     var orderStatus: String? = null,
                     var paymentType: String? = null,
                     var paymentTypeImageUrl: String? = null,
                     var paymentTypeDetail: String? = null,
                     var subtotal: Float? = null,
                     var discount: Float? = null,
                     var total: Float? = null,
                     var referenceDate: String? = null) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The local copy lets Kotlin smart-cast the mutable property to non-null. Every later
        // nullable number uses the same pattern.
        val id = id
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(id)
        }
        dest.writeString(status)
        // writeParcelable records the class name with the object, or a null marker when vehicle is
        // null, so no separate flag is written here. createFromParcel resolves that class with
        // BookingHistory's class loader.
        dest.writeParcelable(vehicle, flags)
        dest.writeString(type)
        dest.writeString(bookingCode)
        dest.writeString(reservationCode)
        dest.writeString(reservationCodeType)
        dest.writeString(local)
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(initialDateTime)
        dest.writeString(finishDateTime)
        dest.writeString(imageUrl)
        dest.writeString(imageRenderingMode)
        // Uses the same flag-then-Long layout as id. Because the flag marks absence, a null value
        // and a zero value stay distinct.
        val pendingOrderId = pendingOrderId
        if (pendingOrderId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(pendingOrderId)
        }
        dest.writeString(orderStatus)
        dest.writeString(paymentType)
        dest.writeString(paymentTypeImageUrl)
        dest.writeString(paymentTypeDetail)
        // Each of the three amounts has its own flag, so any one can be absent while the others
        // are present. They must be read in the same order: subtotal, discount, total.
        val subtotal = subtotal
        if (subtotal == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(subtotal)
        }
        val discount = discount
        if (discount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(discount)
        }
        val total = total
        if (total == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(total)
        }
        // This is the last field, so anything added after it must also be read last in
        // createFromParcel.
        dest.writeString(referenceDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<BookingHistory> {
            override fun createFromParcel(parcel: Parcel): BookingHistory {
                // Strings carry no flags, so the eleven readString calls after the vehicle must
                // match the eleven writeString calls in number and order. Otherwise
                // pendingOrderId's flag would be read from string data.
                return BookingHistory(
                        if (parcel.readInt() == 0) null else parcel.readLong(),
                        parcel.readString(),
                        parcel.readParcelable<Vehicle>(BookingHistory::class.java.classLoader),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readLong(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readFloat(),
                        if (parcel.readInt() == 0) null else parcel.readFloat(),
                        if (parcel.readInt() == 0) null else parcel.readFloat(),
                        parcel.readString()
                )
            }

            // Returns an array of the requested size filled with nulls.
            override fun newArray(size: Int): Array<BookingHistory?> {
                return arrayOfNulls(size)
            }
        }
    }
}
