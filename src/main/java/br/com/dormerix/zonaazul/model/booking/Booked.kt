/*
 * Carries one booking's status, price, display text, schedule, match and vehicle details, and
 * flattens them into an Android Parcel so they can move between components. writeToParcel writes
 * the fields in a fixed order. It puts an int presence marker before each nullable number, boolean
 * or nested object. The nested Creator reads that same sequence back, so any field that is added,
 * removed or moved must change in both places at once.
 */
package br.com.dormerix.zonaazul.model.booking

import android.os.Parcel
import android.os.Parcelable

import br.com.dormerix.zonaazul.model.BooleanParcels
import br.com.dormerix.zonaazul.model.FloatParcels
import br.com.dormerix.zonaazul.model.LongParcels
import br.com.dormerix.zonaazul.model.VehiclePlate

/**
 * Every field may be null. supportsRegistrationPlateUpdate alone defaults to false, but an
 * explicit null still survives the parcel round trip as null.
 */
class Booked(
    val id: Long? = null,
    val status: String? = null,
    val value: Float? = null,
    val paymentTypeDetail: String? = null,
    val localId: String? = null,
    val title: String? = null,
    val place: String? = null,
    val subtitle: String? = null,
    val highlight: String? = null,
    val imageUrl: String? = null,
    val imageRenderingMode: String? = null,
    val type: String? = null,
    val calendarType: String? = null,
    val date: BookingDate? = null,
    val timeZone: String? = null,
    val soccerMatch: BookingSoccerMatch? = null,
    val vehicle: VehiclePlate? = null,
    val supportsRegistrationPlateUpdate: Boolean? = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null id is written as the single int 0. createFromParcel treats any nonzero marker as
        // meaning a long follows, so the helper call must leave that marker-then-long layout.
        if (id == null) {
            dest.writeInt(0) // False
        } else {
            LongParcels.writeLongField(dest, 1, id)
        }

        // Strings need no marker, because writeString and readString carry null themselves.
        dest.writeString(status)

        if (value == null) {
            dest.writeInt(0) // False
        } else {
            FloatParcels.writeFloatField(dest, 1, value)
        }

        dest.writeString(paymentTypeDetail)
        dest.writeString(localId)
        dest.writeString(title)
        dest.writeString(place)
        dest.writeString(subtitle)
        dest.writeString(highlight)
        dest.writeString(imageUrl)
        dest.writeString(imageRenderingMode)
        dest.writeString(type)
        dest.writeString(calendarType)

        // Nested objects are written inline by their own writeToParcel, so that layout must match
        // their CREATOR. For example, a null date puts only 0 here, and the reader goes straight
        // on to timeZone.
        if (date == null) {
            dest.writeInt(0) // False
        } else {
            dest.writeInt(1) // True
            date.writeToParcel(dest, flags)
        }

        dest.writeString(timeZone)

        if (soccerMatch == null) {
            dest.writeInt(0) // False
        } else {
            dest.writeInt(1) // True
            soccerMatch.writeToParcel(dest, flags)
        }
        if (vehicle == null) {
            dest.writeInt(0) // False
        } else {
            dest.writeInt(1) // True
            vehicle.writeToParcel(dest, flags)
        }

        // This is read back as a marker followed by an int, where any nonzero value becomes true.
        if (supportsRegistrationPlateUpdate == null) {
            dest.writeInt(0) // False
        } else {
            BooleanParcels.writeBooleanField(dest, 1, supportsRegistrationPlateUpdate)
        }
    }

    class Creator : Parcelable.Creator<Booked> {
        override fun createFromParcel(parcel: Parcel): Booked {
            // Named arguments are evaluated in the order written, which here is the exact order
            // writeToParcel used. Reordering them would shift every later read.
            return Booked(
                id = if (parcel.readInt() == 0) null else parcel.readLong(),
                status = parcel.readString(),
                value = if (parcel.readInt() == 0) null else parcel.readFloat(),
                paymentTypeDetail = parcel.readString(),
                localId = parcel.readString(),
                title = parcel.readString(),
                place = parcel.readString(),
                subtitle = parcel.readString(),
                highlight = parcel.readString(),
                imageUrl = parcel.readString(),
                imageRenderingMode = parcel.readString(),
                type = parcel.readString(),
                calendarType = parcel.readString(),
                date = if (parcel.readInt() == 0) null else BookingDate.CREATOR.createFromParcel(parcel),
                timeZone = parcel.readString(),
                soccerMatch = if (parcel.readInt() == 0) null else BookingSoccerMatch.CREATOR.createFromParcel(parcel),
                vehicle = if (parcel.readInt() == 0) null else VehiclePlate.CREATOR.createFromParcel(parcel),
                supportsRegistrationPlateUpdate = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<Booked>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Booked> = Creator()
    }

}
