/*
 * Packs a booking fare offer (its prices, discounts, garage, filters and display texts) into an
 * Android Parcel and rebuilds it. writeToParcel walks the fields in declaration order, guarding
 * each nullable number, boolean, list or nested object with an int flag, while strings and string
 * lists rely on Parcel's own null handling. Creator.createFromParcel reads the same sequence and
 * passes the values positionally to the constructor. Any field added or reordered must therefore
 * move in the writer, the reader and the constructor together, or every later read is shifted.
 */
package br.com.dormerix.zonaazul.model.booking

import android.os.Parcel
import android.os.Parcelable
import br.com.dormerix.zonaazul.model.BooleanParcels
import br.com.dormerix.zonaazul.model.FloatParcels
import br.com.dormerix.zonaazul.model.LongParcels
import br.com.dormerix.zonaazul.model.ParcelListWriter
import br.com.dormerix.zonaazul.model.ParcelableListReader
import java.util.ArrayList

/**
 * Only supportsPromotionCode and isDiscountApplied lack defaults and must be passed.
 * showUrgencyBadge defaults to false, not null, so a fare built without it still writes a present
 * flag.
 */
class BookingFare(
    var id: Long? = null,
    val garageGroupId: Long? = null,
    var title: String? = null,
    val walkingDistance: String? = null,
    var highlights: List<String>? = null,
    var subtotal: Float? = null,
    val discount: Float? = null,
    val discounts: List<BookingDiscount>? = null,
    var total: Float? = null,
    var supportsPromotionCode: Boolean?,
    var isDiscountApplied: Boolean?,
    val garage: BookingGarage? = null,
    val appliedDiscount: BookingDiscountApplied? = null,
    val discountDisclaimer: String? = null,
    var serviceFee: Float? = null,
    val distanceType: String? = null,
    val tags: List<String>? = null,
    val filters: List<BookingFilter>? = null,
    val showUrgencyBadge: Boolean? = false,
    val counterValue: Float? = null,
    val counterValueFormatted: String? = null,
    val counterValuePercentageText: String? = null
) : Parcelable {

    override fun describeContents() = 0

    // Each nullable field is preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (id == null) {
            dest.writeInt(0)
        } else {
            // The !! is needed because id is a var, which Kotlin will not smart-cast after the
            // null check; val fields such as garageGroupId are passed directly.
            LongParcels.writeLongField(dest, 1, id!!)
        }

        if (garageGroupId == null) {
            dest.writeInt(0)
        } else {
            LongParcels.writeLongField(dest, 1, garageGroupId)
        }

        dest.writeString(title)
        dest.writeString(walkingDistance)
        // No flag here: writeStringList records a null list itself, and createStringArrayList
        // returns null for it.
        dest.writeStringList(highlights)

        if (subtotal == null) {
            dest.writeInt(0)
        } else {
            FloatParcels.writeFloatField(dest, 1, subtotal!!)
        }

        if (discount == null) {
            dest.writeInt(0)
        } else {
            FloatParcels.writeFloatField(dest, 1, discount)
        }

        if (discounts == null) {
            dest.writeInt(0)
        } else {
            // The reader takes an element count after the flag, then one BookingDiscount per
            // element. Items are written inline with no class name, so the reader fixes their
            // type.
            val iterator = ParcelListWriter.writeListField(dest, 1, discounts)
            while (iterator.hasNext()) {
                (iterator.next() as BookingDiscount).writeToParcel(dest, flags)
            }
        }

        if (total == null) {
            dest.writeInt(0)
        } else {
            FloatParcels.writeFloatField(dest, 1, total!!)
        }

        if (supportsPromotionCode == null) {
            dest.writeInt(0)
        } else {
            BooleanParcels.writeBooleanField(dest, 1, supportsPromotionCode!!)
        }

        if (isDiscountApplied == null) {
            dest.writeInt(0)
        } else {
            BooleanParcels.writeBooleanField(dest, 1, isDiscountApplied!!)
        }

        if (garage == null) {
            dest.writeInt(0)
        } else {
            // Nested objects get an explicit flag of 1 and then write their own fields inline; the
            // reader calls BookingGarage.CREATOR directly on the same stream.
            dest.writeInt(1)
            garage.writeToParcel(dest, flags)
        }

        if (appliedDiscount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            appliedDiscount.writeToParcel(dest, flags)
        }

        dest.writeString(discountDisclaimer)

        if (serviceFee == null) {
            dest.writeInt(0)
        } else {
            FloatParcels.writeFloatField(dest, 1, serviceFee!!)
        }

        dest.writeString(distanceType)
        dest.writeStringList(tags)

        if (filters == null) {
            dest.writeInt(0)
        } else {
            val iterator = ParcelListWriter.writeListField(dest, 1, filters)
            while (iterator.hasNext()) {
                (iterator.next() as BookingFilter).writeToParcel(dest, flags)
            }
        }

        if (showUrgencyBadge == null) {
            dest.writeInt(0)
        } else {
            BooleanParcels.writeBooleanField(dest, 1, showUrgencyBadge)
        }
        if (counterValue == null) {
            dest.writeInt(0)
        } else {
            FloatParcels.writeFloatField(dest, 1, counterValue)
        }
        dest.writeString(counterValueFormatted)
        dest.writeString(counterValuePercentageText)
    }

    class Creator : Parcelable.Creator<BookingFare> {
        /**
         * Allocates an array of nulls for the framework to fill.
         */
        override fun newArray(size: Int) = arrayOfNulls<BookingFare?>(size)

        override fun createFromParcel(source: Parcel): BookingFare {
            // Kotlin evaluates arguments left to right, so each one consumes the parcel in the
            // order writeToParcel produced it. Booleans come back as a flag int followed by a
            // value int, where non-zero means true.
            return BookingFare(
                if (source.readInt() == 0) null else source.readLong(),
                if (source.readInt() == 0) null else source.readLong(),
                source.readString(),
                source.readString(),
                source.createStringArrayList(),
                if (source.readInt() == 0) null else source.readFloat(),
                if (source.readInt() == 0) null else source.readFloat(),
                if (source.readInt() == 0) null else {
                    // Presizes the list to the count that follows the flag. A count of 0 gives an
                    // empty list, which differs from the null that a 0 flag produces.
                    val size = source.readInt()
                    val list = ArrayList<BookingDiscount>(size)
                    var index = 0
                    while (index != size) {
                        // Loops on the index the helper returns until it equals size, so the list
                        // ends with size discounts when the parcel matches the writer.
                        index = ParcelableListReader.readParcelableIntoList(BookingDiscount.CREATOR, source, list, index, 1)
                    }
                    list
                },
                if (source.readInt() == 0) null else source.readFloat(),
                if (source.readInt() == 0) null else source.readInt() != 0,
                if (source.readInt() == 0) null else source.readInt() != 0,
                if (source.readInt() == 0) null else BookingGarage.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else BookingDiscountApplied.CREATOR.createFromParcel(source),
                source.readString(),
                if (source.readInt() == 0) null else source.readFloat(),
                source.readString(),
                source.createStringArrayList(),
                if (source.readInt() == 0) null else {
                    val size = source.readInt()
                    val list = ArrayList<BookingFilter>(size)
                    var index = 0
                    while (index != size) {
                        // Uses the same count-then-items scheme as discounts, rebuilt with
                        // BookingFilter.CREATOR.
                        index = ParcelableListReader.readParcelableIntoList(BookingFilter.CREATOR, source, list, index, 1)
                    }
                    list
                },
                if (source.readInt() == 0) null else source.readInt() != 0,
                if (source.readInt() == 0) null else source.readFloat(),
                source.readString(),
                source.readString()
            )
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<BookingFare> = Creator()
    }
}
