/*
 * Holds a fuelling session's identifiers, status, amounts, payment method and extra summary items,
 * and moves them through Android parcels. writeToParcel and Creator.createFromParcel must keep the
 * same field order. Each nullable number and the list is preceded by an int marker, and the reader
 * uses that marker to decide whether a value follows. STATUS gathers the known status strings as
 * constants.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import java.util.ArrayList

class FuelSession(
        val id: Long? = null,
        val code: String? = null,
        val status: String? = null,
        val units: BigDecimal? = null,
        val total: Float? = null,
        val subtotal: Float? = null,
        val orderId: Long? = null,
        val preferredPaymentMethod: PaymentMethod? = null,
        val sessionId: Long? = null,
        val additionalSummaryItems: MutableList<AdditionalSummaryItem>? = null
) : Parcelable{

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FuelSession> = Creator()
    }

    object STATUS {
        const val PROCESSING: String = "PROCESSING"
        const val RECOGNIZED: String = "RECOGNIZED"
        const val FUELING: String = "FUELING"
        const val FUELED: String = "FUELED"
        const val CANCELED: String = "CANCELED"
        const val ERROR: String = "ERROR"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null id writes only 0. The reader reads that 0 and returns null without consuming a
        // long, so its next read lands on code.
        if (id == null) {
            dest.writeInt(0)
        } else {
            LongParcels.writeLongField(dest, 1, id)
        }
        dest.writeString(code)
        dest.writeString(status)
        // The BigDecimal goes through Java serialization, and the reader casts the result back,
        // accepting null.
        dest.writeSerializable(units)
        if (total == null) {
            dest.writeInt(0)
        } else {
            FloatParcels.writeFloatField(dest, 1, total)
        }
        if (subtotal == null) {
            dest.writeInt(0)
        } else {
            FloatParcels.writeFloatField(dest, 1, subtotal)
        }
        if (orderId == null) {
            dest.writeInt(0)
        } else {
            LongParcels.writeLongField(dest, 1, orderId)
        }
        // writeParcelable records the class name, so readParcelable can rebuild the object using
        // this class's loader.
        dest.writeParcelable(preferredPaymentMethod, flags)
        if (sessionId == null) {
            dest.writeInt(0)
        } else {
            LongParcels.writeLongField(dest, 1, sessionId)
        }
        if (additionalSummaryItems == null) {
            dest.writeInt(0)
        } else {
            // Items are written by calling writeToParcel directly, without a class name, so
            // reading them depends on the reader supplying AdditionalSummaryItem.CREATOR.
            ParcelListWriter.writeListField(dest, 1, additionalSummaryItems).forEach { additionalSummaryItemsItem ->
                additionalSummaryItemsItem.writeToParcel(dest, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<FuelSession> {
        override fun createFromParcel(parcel: Parcel): FuelSession {
            // Each nullable number is read as a marker and then a value. A marker of 0 gives null;
            // otherwise, for example, 1 followed by 42L gives 42.
            val id: Long? = if (parcel.readInt() == 0) null else parcel.readLong()
            val code: String? = parcel.readString()
            val status: String? = parcel.readString()
            val units: BigDecimal? = parcel.readSerializable() as BigDecimal?
            val total: Float? = if (parcel.readInt() == 0) null else parcel.readFloat()
            val subtotal: Float? = if (parcel.readInt() == 0) null else parcel.readFloat()
            val orderId: Long? = if (parcel.readInt() == 0) null else parcel.readLong()
            val preferredPaymentMethod: PaymentMethod? = parcel.readParcelable(FuelSession::class.java.classLoader)
            val sessionId: Long? = if (parcel.readInt() == 0) null else parcel.readLong()
            var additionalSummaryItems: ArrayList<AdditionalSummaryItem>? = null
            if (parcel.readInt() != 0) {
                // size presizes the ArrayList, and the loop runs until the returned index equals
                // it.
                val size = parcel.readInt()
                val items = ArrayList<AdditionalSummaryItem>(size)
                var i = 0
                while (i != size) {
                    // reads one item into the list and returns the next index
                    i = ParcelableListReader.readParcelableIntoList(AdditionalSummaryItem.CREATOR, parcel, items, i, 1)
                }
                additionalSummaryItems = items
            }
            // Arguments are passed by position, so their order must match the constructor's
            // parameter order.
            return FuelSession(
                    id, code, status, units, total, subtotal, orderId, preferredPaymentMethod, sessionId, additionalSummaryItems
            )
        }

        override fun newArray(size: Int): Array<FuelSession?> = arrayOfNulls(size)
    }
}
