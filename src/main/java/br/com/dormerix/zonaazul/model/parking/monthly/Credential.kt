/*
 * Moves a Credential, with its nested garage, vehicle type, order and tag list, through an Android
 * Parcel. writeToParcel and Creator.createFromParcel walk the twelve fields in the same fixed
 * order. Each nullable field starts with an int, where 0 means null, so the reader knows whether
 * to consume a value. Nested objects are written by their own writeToParcel and read back through
 * parcelableCreator or MonthlyParkingOrder.CREATOR, so their formats must stay in step with this
 * one.
 */
package br.com.dormerix.zonaazul.model.parking.monthly

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import br.com.dormerix.zonaazul.model.BooleanParcels
import br.com.dormerix.zonaazul.model.LongParcels
import br.com.dormerix.zonaazul.model.ParcelListWriter
import br.com.dormerix.zonaazul.model.ParcelableListReader

data class Credential(
    val id: Long? = null,
    val garage: ParkingGarage? = null,
    val vehicleType: VehicleType? = null,
    val status: String? = null,
    val statusDescription: String? = null,
    val qrCode: String? = null,
    val canRegularize: Boolean? = null,
    val canHire: Boolean? = null,
    val isCredentialTranslucent: Boolean? = null,
    val isPendingPayment: Boolean? = null,
    val order: MonthlyParkingOrder? = null,
    val tags: List<Tag>? = null,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        id?.let { LongParcels.writeLongField(dest, 1, it) } ?: dest.writeInt(0)
        // Nested parcelables use an explicit marker: 0 for null, or 1 followed by the object's own
        // fields.
        if (garage == null) dest.writeInt(0) else { dest.writeInt(1); garage.writeToParcel(dest, flags) }
        if (vehicleType == null) dest.writeInt(0) else { dest.writeInt(1); vehicleType.writeToParcel(dest, flags) }
        dest.writeString(status)
        dest.writeString(statusDescription)
        dest.writeString(qrCode)
        canRegularize?.let { BooleanParcels.writeBooleanField(dest, 1, it) } ?: dest.writeInt(0)
        canHire?.let { BooleanParcels.writeBooleanField(dest, 1, it) } ?: dest.writeInt(0)
        isCredentialTranslucent?.let { BooleanParcels.writeBooleanField(dest, 1, it) } ?: dest.writeInt(0)
        isPendingPayment?.let { BooleanParcels.writeBooleanField(dest, 1, it) } ?: dest.writeInt(0)
        if (order == null) dest.writeInt(0) else { dest.writeInt(1); order.writeToParcel(dest, flags) }
        // tags is the last field, so returning early after the 0 marker skips nothing the reader
        // expects.
        if (tags == null) {
            dest.writeInt(0)
            return
        }
        // The reader expects a presence int and then the element count before the elements. The
        // returned iterator is then used to write each Tag in list order.
        val iterator = ParcelListWriter.writeListField(dest, 1, tags)
        while (iterator.hasNext()) {
            (iterator.next() as Tag).writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : android.os.Parcelable.Creator<Credential> {
        /**
         * Every readInt that gates a field consumes a marker written by writeToParcel. Adding or
         * reordering a field therefore needs the same change on both sides.
         */
        override fun createFromParcel(parcel: Parcel) = Credential(
            id = if (parcel.readInt() == 0) null else parcel.readLong(),
            garage = if (parcel.readInt() == 0) null else parcelableCreator<ParkingGarage>().createFromParcel(parcel),
            vehicleType = if (parcel.readInt() == 0) null else parcelableCreator<VehicleType>().createFromParcel(parcel),
            status = parcel.readString(),
            statusDescription = parcel.readString(),
            qrCode = parcel.readString(),
            canRegularize = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            canHire = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            isCredentialTranslucent = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            isPendingPayment = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            order = if (parcel.readInt() == 0) null else MonthlyParkingOrder.CREATOR.createFromParcel(parcel),
            tags = if (parcel.readInt() == 0) null else {
                val count = parcel.readInt()
                val items = ArrayList<Tag>(count)
                // the reader appends one element and returns the next index
                var index = 0
                // The loop stops when the returned index reaches count. For count 2 the index goes
                // 0, 1, 2; for count 0 the body never runs, giving an empty list.
                while (index != count) {
                    index = ParcelableListReader.readParcelableIntoList(Tag.CREATOR, parcel, items, index, 1)
                }
                items
            },
        )

        override fun newArray(size: Int) = arrayOfNulls<Credential>(size)
    }

    companion object {
        @JvmField val CREATOR: android.os.Parcelable.Creator<Credential> = Creator()
    }
}
