/*
 * Carries a monthly-parking billing quote between Android components by flattening it into a
 * Parcel and rebuilding it. writeToParcel emits the sixteen properties in declaration order, and
 * Creator.createFromParcel reads them back in that same order, so the two methods form one wire
 * format and must change together. Nullable numbers, nested objects and lists each get an int
 * presence flag first, while the three plain strings rely on Parcel's own null handling. Nested
 * objects and list items are written by their own writeToParcel and read back by their own
 * CREATOR.
 */
package br.com.dormerix.zonaazul.model.parking.monthly

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import br.com.dormerix.zonaazul.model.FloatParcels
import br.com.dormerix.zonaazul.model.IntegerParcels
import br.com.dormerix.zonaazul.model.ParcelListWriter
import br.com.dormerix.zonaazul.model.ParcelableListReader

/**
 * bestBillingDays and protocol are var, so they can be replaced after construction, which also
 * changes the data class's equals and hashCode results.
 */
data class BillingAlreadyOk(
    val garageId: Int? = null,
    val planId: Int? = null,
    var bestBillingDays: List<BillingDay>? = null,
    val remainingDays: RemainingDays? = null,
    val nextMonth: NextMonth? = null,
    val mainDiscount: Discount? = null,
    val subtotal: Discount? = null,
    val discounts: List<Discount>? = null,
    val total: Float? = null,
    val formattedTotal: String? = null,
    val billingInfo: Info? = null,
    var protocol: String? = null,
    val legalPerson: LegalPerson? = null,
    val nextPaymentMessage: String? = null,
    val plan: MigrateBillingPlan? = null,
    val billingItems: List<BillingItem>? = null
) : Parcelable {

    // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The reader expects a 0 here for null, or a 1 followed by the int value, and
        // createFromParcel consumes both in one conditional.
        val garageId = this.garageId
        if (garageId == null) {
            dest.writeInt(0)
        } else {
            IntegerParcels.writeIntegerField(dest, 1, garageId)
        }

        val planId = this.planId
        if (planId == null) {
            dest.writeInt(0)
        } else {
            IntegerParcels.writeIntegerField(dest, 1, planId)
        }

        val bestBillingDays = this.bestBillingDays
        if (bestBillingDays == null) {
            dest.writeInt(0)
        } else {
            // For a list the reader expects flag 1, then the size, then each element.
            // writeListField is given the flag and returns an iterator over the elements, and each
            // element is cast and appended. For example, two billing days give 1, 2, day one's
            // fields, day two's fields.
            val iterator = ParcelListWriter.writeListField(dest, 1, bestBillingDays)
            while (iterator.hasNext()) {
                (iterator.next() as BillingDay).writeToParcel(dest, flags)
            }
        }

        val remainingDays = this.remainingDays
        if (remainingDays == null) {
            dest.writeInt(0)
        } else {
            // Nested objects write the flag directly and then let the object append its own
            // fields.
            dest.writeInt(1)
            remainingDays.writeToParcel(dest, flags)
        }

        val nextMonth = this.nextMonth
        if (nextMonth == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            nextMonth.writeToParcel(dest, flags)
        }

        val mainDiscount = this.mainDiscount
        if (mainDiscount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            mainDiscount.writeToParcel(dest, flags)
        }

        val subtotal = this.subtotal
        if (subtotal == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            subtotal.writeToParcel(dest, flags)
        }

        val discounts = this.discounts
        if (discounts == null) {
            dest.writeInt(0)
        } else {
            val iterator = ParcelListWriter.writeListField(dest, 1, discounts)
            while (iterator.hasNext()) {
                (iterator.next() as Discount).writeToParcel(dest, flags)
            }
        }

        // total uses the same flag-then-value layout and is read back with readFloat.
        val total = this.total
        if (total == null) {
            dest.writeInt(0)
        } else {
            FloatParcels.writeFloatField(dest, 1, total)
        }
        // Strings carry no flag, because Parcel.writeString records null itself and readString
        // returns it as null.
        dest.writeString(formattedTotal)

        val billingInfo = this.billingInfo
        if (billingInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            billingInfo.writeToParcel(dest, flags)
        }
        dest.writeString(protocol)

        val legalPerson = this.legalPerson
        if (legalPerson == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            legalPerson.writeToParcel(dest, flags)
        }
        dest.writeString(nextPaymentMessage)

        val plan = this.plan
        if (plan == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            plan.writeToParcel(dest, flags)
        }

        val billingItems = this.billingItems
        if (billingItems == null) {
            dest.writeInt(0)
            // billingItems is the last field, so returning early on null leaves nothing unwritten.
            return
        }
        val iterator = ParcelListWriter.writeListField(dest, 1, billingItems)
        while (iterator.hasNext()) {
            (iterator.next() as BillingItem).writeToParcel(dest, flags)
        }
    }

    /**
     * The parcel holds no file descriptors, so no content flags are reported.
     */
    override fun describeContents() = 0

    /**
     * Every field is read in exactly the order writeToParcel wrote it. Reading one out of order
     * shifts all later reads onto the wrong bytes.
     */
    class Creator : Parcelable.Creator<BillingAlreadyOk> {
        override fun createFromParcel(parcel: Parcel): BillingAlreadyOk {
            // A 0 flag means null. Any other value means the next int is the id.
            val garageId = if (parcel.readInt() == 0) null else parcel.readInt()
            val planId = if (parcel.readInt() == 0) null else parcel.readInt()
            val bestBillingDays: ArrayList<BillingDay>?
            if (parcel.readInt() == 0) {
                bestBillingDays = null
            } else {
                // The size follows the flag, and the list is presized to it.
                // readParcelableIntoList takes the current index and returns the next one, so the
                // loop stops when the index reaches size. With size 0 the body never runs and the
                // result is an empty list.
                val size = parcel.readInt()
                bestBillingDays = ArrayList(size)
                var i = 0
                while (i != size) {
                    i = ParcelableListReader.readParcelableIntoList(BillingDay.CREATOR, parcel, bestBillingDays, i, 1)
                }
            }
            val remainingDays = if (parcel.readInt() == 0) null else RemainingDays.CREATOR.createFromParcel(parcel)
            // parcelableCreator from kotlinx.parcelize looks up NextMonth's CREATOR, whereas the
            // other nested classes have their CREATOR referenced directly.
            val nextMonth = if (parcel.readInt() == 0) null else parcelableCreator<NextMonth>().createFromParcel(parcel)
            val mainDiscount = if (parcel.readInt() == 0) null else Discount.CREATOR.createFromParcel(parcel)
            val subtotal = if (parcel.readInt() == 0) null else Discount.CREATOR.createFromParcel(parcel)
            val discounts: ArrayList<Discount>?
            if (parcel.readInt() == 0) {
                discounts = null
            } else {
                val size = parcel.readInt()
                discounts = ArrayList(size)
                var i = 0
                while (i != size) {
                    i = ParcelableListReader.readParcelableIntoList(Discount.CREATOR, parcel, discounts, i, 1)
                }
            }
            // Only a nonzero flag is followed by a float, so a null total consumes just the flag.
            val total = if (parcel.readInt() == 0) null else parcel.readFloat()
            val formattedTotal = parcel.readString()
            val billingInfo = if (parcel.readInt() == 0) null else Info.CREATOR.createFromParcel(parcel)
            val protocol = parcel.readString()
            val legalPerson = if (parcel.readInt() == 0) null else LegalPerson.CREATOR.createFromParcel(parcel)
            val nextPaymentMessage = parcel.readString()
            val plan = if (parcel.readInt() == 0) null else parcelableCreator<MigrateBillingPlan>().createFromParcel(parcel)
            val billingItems: ArrayList<BillingItem>?
            if (parcel.readInt() == 0) {
                billingItems = null
            } else {
                val size = parcel.readInt()
                billingItems = ArrayList(size)
                var i = 0
                while (i != size) {
                    i = ParcelableListReader.readParcelableIntoList(parcelableCreator<BillingItem>(), parcel, billingItems, i, 1)
                }
            }
            return BillingAlreadyOk(
                garageId, planId, bestBillingDays, remainingDays, nextMonth, mainDiscount, subtotal,
                discounts, total, formattedTotal, billingInfo, protocol, legalPerson, nextPaymentMessage,
                plan, billingItems
            )
        }

        /**
         * The Parcelable contract requires this for typed arrays. Every entry starts as null.
         */
        override fun newArray(size: Int): Array<BillingAlreadyOk?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BillingAlreadyOk> = Creator()
    }
}
