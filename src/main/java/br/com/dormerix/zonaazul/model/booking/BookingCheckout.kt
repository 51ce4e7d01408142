/*
 * Holds the figures and details of a booking checkout (prices, fees, dates, garage, plate, nested
 * fare, item, terms and info dialogs) and converts it to and from an Android Parcel. writeToParcel
 * and CREATOR.createFromParcel must handle the fields in exactly the same order, because a Parcel
 * is read by position and stores no field names. Nested objects are written through their own
 * writeToParcel and read back through their CREATORs, so any change to their layout changes this
 * one. A new field must be added at the same position on both sides.
 */
package br.com.dormerix.zonaazul.model.booking

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import br.com.dormerix.zonaazul.model.AdditionalSummaryItem
import br.com.dormerix.zonaazul.model.PaymentMethod
import br.com.dormerix.zonaazul.model.Terms

class BookingCheckout(
    val discount: Float? = null,
    val fare: BookingFare? = null,
    val finishDateTime: String? = null,
    val garageName: String? = null,
    val id: Long? = null,
    val initialDateTime: String? = null,
    val item: BookingAvailabilityItem? = null,
    val preferredPaymentMethod: PaymentMethod? = null,
    val referenceDate: String? = null,
    val registrationPlate: String? = null,
    val subtotal: Float? = null,
    val total: Float? = null,
    val terms: Terms? = null,
    val additionalSummaryItems: List<AdditionalSummaryItem>? = null,
    val nonCancelableInfo: BookingConfirmationInfo? = null,
    val footerText: String? = null,
    val serviceFee: Float? = null,
    val serviceFeeInfo: BookingConfirmationInfo? = null
) : Parcelable {
    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    override fun describeContents() = 0

    // Nullable values are preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            if (discount == null) writeInt(0) else { writeInt(1); writeFloat(discount) }
            // A nested object is written inline right after its flag, so the reader must call the
            // matching CREATOR immediately after reading 1.
            if (fare == null) writeInt(0) else { writeInt(1); fare.writeToParcel(dest, flags) }
            // Strings need no flag: writeString records null itself and readString gives it back
            // as null.
            writeString(finishDateTime)
            writeString(garageName)
            if (id == null) writeInt(0) else { writeInt(1); writeLong(id) }
            writeString(initialDateTime)
            if (item == null) writeInt(0) else { writeInt(1); item.writeToParcel(dest, flags) }
            // writeParcelable stores the class name with the object, or a null marker, which is
            // why the reader passes a class loader instead of checking a flag.
            writeParcelable(preferredPaymentMethod, flags)
            writeString(referenceDate)
            writeString(registrationPlate)
            if (subtotal == null) writeInt(0) else { writeInt(1); writeFloat(subtotal) }
            if (total == null) writeInt(0) else { writeInt(1); writeFloat(total) }
            if (terms == null) writeInt(0) else { writeInt(1); terms.writeToParcel(dest, flags) }
            // The layout is flag, count, then each element. Two items give 1, 2, item0, item1. An
            // empty list gives 1, 0 and comes back as an empty list, not null.
            if (additionalSummaryItems == null) writeInt(0) else {
                writeInt(1)
                writeInt(additionalSummaryItems.size)
                additionalSummaryItems.forEach { it.writeToParcel(dest, flags) }
            }
            if (nonCancelableInfo == null) writeInt(0) else { writeInt(1); nonCancelableInfo.writeToParcel(dest, flags) }
            writeString(footerText)
            if (serviceFee == null) writeInt(0) else { writeInt(1); writeFloat(serviceFee) }
            if (serviceFeeInfo == null) writeInt(0) else { writeInt(1); serviceFeeInfo.writeToParcel(dest, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BookingCheckout> {
            override fun createFromParcel(parcel: Parcel) = BookingCheckout(
                discount = if (parcel.readInt() == 0) null else parcel.readFloat(),
                fare = if (parcel.readInt() == 0) null else BookingFare.CREATOR.createFromParcel(parcel),
                finishDateTime = parcel.readString(),
                garageName = parcel.readString(),
                id = if (parcel.readInt() == 0) null else parcel.readLong(),
                initialDateTime = parcel.readString(),
                item = if (parcel.readInt() == 0) null else BookingAvailabilityItem.CREATOR.createFromParcel(parcel),
                preferredPaymentMethod = parcel.readParcelable(BookingCheckout::class.java.classLoader),
                referenceDate = parcel.readString(),
                registrationPlate = parcel.readString(),
                subtotal = if (parcel.readInt() == 0) null else parcel.readFloat(),
                total = if (parcel.readInt() == 0) null else parcel.readFloat(),
                terms = if (parcel.readInt() == 0) null else parcelableCreator<Terms>().createFromParcel(parcel),
                additionalSummaryItems = if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    ArrayList<AdditionalSummaryItem>(size).apply {
                        // Reads exactly the count written before the elements; a different number
                        // would shift every field that follows.
                        repeat(size) { add(AdditionalSummaryItem.CREATOR.createFromParcel(parcel)) }
                    }
                },
                nonCancelableInfo = if (parcel.readInt() == 0) null else BookingConfirmationInfo.CREATOR.createFromParcel(parcel),
                footerText = parcel.readString(),
                serviceFee = if (parcel.readInt() == 0) null else parcel.readFloat(),
                serviceFeeInfo = if (parcel.readInt() == 0) null else BookingConfirmationInfo.CREATOR.createFromParcel(parcel)
            )

            // Returns an array of the requested size filled with nulls, as the Creator contract
            // expects for typed arrays.
            override fun newArray(size: Int) = arrayOfNulls<BookingCheckout>(size)
        }
    }
}
