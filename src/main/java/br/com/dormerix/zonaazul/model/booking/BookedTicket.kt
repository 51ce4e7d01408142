/*
 * Carries one booked parking ticket across Android Parcel boundaries, with every field optional.
 * writeToParcel flattens the fields in one fixed order, and the nested Creator reads them back in
 * that same order to rebuild an identical object. The framework reaches that Creator through the
 * CREATOR companion field. Nullable numbers, booleans and nested booking objects get a leading int
 * flag (0 means null, 1 means a value follows), while strings, the vehicle and the information
 * list rely on Parcel's own null handling. Adding or reordering a field means changing both
 * methods together.
 */
package br.com.dormerix.zonaazul.model.booking

import android.os.Parcel
import android.os.Parcelable
import br.com.dormerix.zonaazul.model.Vehicle

class BookedTicket(
    val id: Long? = null,
    val status: String? = null,
    val vehicle: Vehicle? = null,
    val type: String? = null,
    val bookingCode: String? = null,
    val reservationCode: String? = null,
    val reservationCodeType: String? = null,
    val barCodeType: String? = null,
    val local: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val garage: BookingGarage? = null,
    val initialDateTime: String? = null,
    val finishDateTime: String? = null,
    val entranceParkingTolerance: Long? = null,
    val exitParkingTolerance: Long? = null,
    val order: BookingOrder? = null,
    val orderStatus: String? = null,
    val paymentType: String? = null,
    val paymentTypeImageUrl: String? = null,
    val paymentTypeDetail: String? = null,
    val paymentTypeDescription: String? = null,
    val subtotal: Float? = null,
    val total: Float? = null,
    val discount: Float? = null,
    val totalPaid: Float? = null,
    val orderApprovedDate: String? = null,
    val date: BookingDate? = null,
    val cancelable: Boolean? = null,
    val cancelation: CancellationInfoResponse? = null,
    val calendarType: String? = null,
    val googleWalletEnabled: Boolean? = null,
    val timeZone: String? = null,
    val soccerMatch: BookingSoccerMatch? = null,
    val orderRefunded: BookedOrderRefunded? = null,
    val supportsRegistrationPlateUpdate: Boolean? = false,
    val information: List<String>? = null
) : Parcelable {

    /**
     * Returns 0, meaning no special contents such as file descriptors are flagged.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A Long cannot be written as null, so a presence flag comes first: id = 42 writes the int
        // 1 and then the long 42, while null writes only 0, and the reader checks that flag before
        // reading a long.
        if (id == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeLong(id) }
        dest.writeString(status)
        // writeParcelable records the vehicle's class name before its data, or a null marker, and
        // must be paired with readParcelable on the reading side.
        dest.writeParcelable(vehicle, flags)
        dest.writeString(type)
        dest.writeString(bookingCode)
        dest.writeString(reservationCode)
        dest.writeString(reservationCodeType)
        dest.writeString(barCodeType)
        dest.writeString(local)
        dest.writeString(title)
        dest.writeString(subtitle)
        // Nested objects like the garage are written inline by their own writeToParcel without a
        // class name, so the reader has to call the matching type's CREATOR directly.
        if (garage == null) dest.writeInt(0) else { dest.writeInt(1); garage.writeToParcel(dest, flags) }
        dest.writeString(initialDateTime)
        dest.writeString(finishDateTime)
        if (entranceParkingTolerance == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeLong(entranceParkingTolerance) }
        if (exitParkingTolerance == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeLong(exitParkingTolerance) }
        if (order == null) dest.writeInt(0) else { dest.writeInt(1); order.writeToParcel(dest, flags) }
        dest.writeString(orderStatus)
        dest.writeString(paymentType)
        dest.writeString(paymentTypeImageUrl)
        dest.writeString(paymentTypeDetail)
        dest.writeString(paymentTypeDescription)
        if (subtotal == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeFloat(subtotal) }
        if (total == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeFloat(total) }
        if (discount == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeFloat(discount) }
        if (totalPaid == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeFloat(totalPaid) }
        dest.writeString(orderApprovedDate)
        if (date == null) dest.writeInt(0) else { dest.writeInt(1); date.writeToParcel(dest, flags) }
        // A Boolean takes two ints, a presence flag and then 1 or 0: cancelable = false writes 1,
        // 0, and null writes just 0.
        if (cancelable == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(if (cancelable) 1 else 0) }
        if (cancelation == null) dest.writeInt(0) else { dest.writeInt(1); cancelation.writeToParcel(dest, flags) }
        dest.writeString(calendarType)
        if (googleWalletEnabled == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(if (googleWalletEnabled) 1 else 0) }
        dest.writeString(timeZone)
        if (soccerMatch == null) dest.writeInt(0) else { dest.writeInt(1); soccerMatch.writeToParcel(dest, flags) }
        if (orderRefunded == null) dest.writeInt(0) else { dest.writeInt(1); orderRefunded.writeToParcel(dest, flags) }
        // This field defaults to false but can still be passed as null, so it keeps the presence
        // flag like the other nullable booleans.
        if (supportsRegistrationPlateUpdate == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(if (supportsRegistrationPlateUpdate) 1 else 0) }
        // writeStringList encodes a null list distinctly from an empty one, and
        // createStringArrayList on the reading side returns null for it.
        dest.writeStringList(information)
    }

    class Creator : Parcelable.Creator<BookedTicket> {
        /**
         * Reads must mirror writeToParcel step for step, because one missed or extra read shifts
         * every value after it.
         */
        override fun createFromParcel(parcel: Parcel): BookedTicket {
            val id = if (parcel.readInt() == 0) null else parcel.readLong()
            val status = parcel.readString()
            // The class loader is used to instantiate the Vehicle class whose name was stored by
            // writeParcelable.
            val vehicle = parcel.readParcelable<Vehicle>(BookedTicket::class.java.classLoader)
            val type = parcel.readString()
            val bookingCode = parcel.readString()
            val reservationCode = parcel.readString()
            val reservationCodeType = parcel.readString()
            val barCodeType = parcel.readString()
            val local = parcel.readString()
            val title = parcel.readString()
            val subtitle = parcel.readString()
            val garage = if (parcel.readInt() == 0) null else BookingGarage.CREATOR.createFromParcel(parcel)
            val initialDateTime = parcel.readString()
            val finishDateTime = parcel.readString()
            val entranceParkingTolerance = if (parcel.readInt() == 0) null else parcel.readLong()
            val exitParkingTolerance = if (parcel.readInt() == 0) null else parcel.readLong()
            val order = if (parcel.readInt() == 0) null else BookingOrder.CREATOR.createFromParcel(parcel)
            val orderStatus = parcel.readString()
            val paymentType = parcel.readString()
            val paymentTypeImageUrl = parcel.readString()
            val paymentTypeDetail = parcel.readString()
            val paymentTypeDescription = parcel.readString()
            val subtotal = if (parcel.readInt() == 0) null else parcel.readFloat()
            val total = if (parcel.readInt() == 0) null else parcel.readFloat()
            val discount = if (parcel.readInt() == 0) null else parcel.readFloat()
            val totalPaid = if (parcel.readInt() == 0) null else parcel.readFloat()
            val orderApprovedDate = parcel.readString()
            val date = if (parcel.readInt() == 0) null else BookingDate.CREATOR.createFromParcel(parcel)
            // After the presence flag, any nonzero int becomes true.
            val cancelable = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val cancelation = if (parcel.readInt() == 0) null else CancellationInfoResponse.CREATOR.createFromParcel(parcel)
            val calendarType = parcel.readString()
            val googleWalletEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val timeZone = parcel.readString()
            val soccerMatch = if (parcel.readInt() == 0) null else BookingSoccerMatch.CREATOR.createFromParcel(parcel)
            val orderRefunded = if (parcel.readInt() == 0) null else BookedOrderRefunded.CREATOR.createFromParcel(parcel)
            val supportsRegistrationPlateUpdate = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val information = parcel.createStringArrayList()
            // Arguments are positional, so their order must match the constructor's parameter
            // order exactly.
            return BookedTicket(
                id, status, vehicle, type, bookingCode, reservationCode, reservationCodeType, barCodeType, local,
                title, subtitle, garage, initialDateTime, finishDateTime, entranceParkingTolerance, exitParkingTolerance,
                order, orderStatus, paymentType, paymentTypeImageUrl, paymentTypeDetail, paymentTypeDescription,
                subtotal, total, discount, totalPaid, orderApprovedDate, date, cancelable, cancelation, calendarType,
                googleWalletEnabled, timeZone, soccerMatch, orderRefunded, supportsRegistrationPlateUpdate, information
            )
        }

        /**
         * Used by the framework to build typed arrays, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<BookedTicket?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookedTicket> = Creator()
    }
}
