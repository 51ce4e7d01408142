/*
 * Carries a receipt from the history screens between Android components as a Parcelable.
 * writeToParcel flattens every field into a Parcel in a fixed order, and the nested Creator
 * rebuilds an instance by reading the same fields back in that same order. Nullable booleans,
 * lists, the icon map and objects written through their own writeToParcel are preceded by a 0/1
 * presence flag, and lists and the map also carry a size before their entries. Writer and reader
 * share only the Parcel's position, so any field added, removed or reordered must change both
 * sides identically, or every later read is shifted onto the wrong data.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import java.util.Date
import java.util.LinkedHashMap

/**
 * As a data class, equals, hashCode and copy cover every constructor property. The many var
 * properties can be changed after construction without creating a new instance.
 */
data class HistoryReceipt(
		var icon: Map<String, String>?,
		var type: History.Type,
		val id: Long,
		val cityCode: String?,
		val cityName: String?,
		var date: Date?,
		var description: String?,
		var title: String?,
		var value: String?,
		var summary: HistorySummary?,
		var actionNeeded: Boolean?,
		var actionMessage: String?,
		var referenceNumberLabel: String?,
		var referenceNumber: String?,
		var registrationPlate: String?,
		val additionalInfos: List<HistoryAdditionalInfo>?,
		var item: HistoryReceiptItem?,
		var mapUrl: String?,
		var footerNotes: String?,
		var cancelButtonVisible: Boolean?,
		val reportable: Boolean?,
		val parking: ParkingReceipt?,
		val fines: List<HistoryFine>?,
		val ipvas: List<HistoryFine>?,
		val taxes: List<HistoryFine>?,
		val paymentProfile: PaymentProfile?,
		val microInsurance: MicroInsurance?,
		val actCode: String?,
		val prebooking: PrebookingReceipt?,
		val univates: UnivatesReceipt?,
		val subtotal: String?,
		val discounts: List<Discount?>?,
		val invoiceInfo: InvoiceInfo?
) : Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor, so there are no special contents to
     * report.
     */
    override fun describeContents() = 0

    /**
     * Every branch writes a fixed sequence of values, which createFromParcel must consume in
     * exactly the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        // The mutable property is copied into a local so the compiler can smart-cast it after the
        // null check. A map with two entries writes 1, 2, key, value, key, value, while a null map
        // writes a single 0.
        val icon = this@HistoryReceipt.icon
        if (icon == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(icon.size)
            for ((key, entryValue) in icon) {
                writeString(key)
                writeString(entryValue)
            }
        }
        // The enum is stored by name. The reader's valueOf throws if the name no longer matches a
        // constant of History.Type.
        writeString(type.name)
        writeLong(id)
        writeString(cityCode)
        writeString(cityName)
        // Date is written as a Serializable, so a null date round-trips as null without a separate
        // flag.
        writeSerializable(date)
        writeString(description)
        writeString(title)
        writeString(value)
        // writeParcelable records null on its own, so no presence flag is written for summary.
        writeParcelable(summary, flags)
        // A nullable Boolean takes one int for true or false and another for null: false writes 1,
        // 0, true writes 1, 1, and null writes only 0.
        val actionNeeded = this@HistoryReceipt.actionNeeded
        if (actionNeeded == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (actionNeeded) 1 else 0)
        }
        writeString(actionMessage)
        writeString(referenceNumberLabel)
        writeString(referenceNumber)
        writeString(registrationPlate)
        // additionalInfos is a val, so it smart-casts directly without a local copy.
        if (additionalInfos == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(additionalInfos.size)
            for (info in additionalInfos) {
                writeParcelable(info, flags)
            }
        }
        writeParcelable(item, flags)
        writeString(mapUrl)
        writeString(footerNotes)
        val cancelButtonVisible = this@HistoryReceipt.cancelButtonVisible
        if (cancelButtonVisible == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (cancelButtonVisible) 1 else 0)
        }
        if (reportable == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (reportable) 1 else 0)
        }
        writeParcelable(parking, flags)
        if (fines == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(fines.size)
            for (fine in fines) {
                writeParcelable(fine, flags)
            }
        }
        if (ipvas == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(ipvas.size)
            for (ipva in ipvas) {
                writeParcelable(ipva, flags)
            }
        }
        if (taxes == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(taxes.size)
            for (tax in taxes) {
                writeParcelable(tax, flags)
            }
        }
        writeParcelable(paymentProfile, flags)
        // MicroInsurance is written inline without a class name. The reader therefore has to call
        // its creator directly instead of using readParcelable.
        if (microInsurance == null) {
            writeInt(0)
        } else {
            writeInt(1)
            microInsurance.writeToParcel(this, flags)
        }
        writeString(actCode)
        if (prebooking == null) {
            writeInt(0)
        } else {
            writeInt(1)
            prebooking.writeToParcel(this, flags)
        }
        if (univates == null) {
            writeInt(0)
        } else {
            writeInt(1)
            univates.writeToParcel(this, flags)
        }
        writeString(subtotal)
        if (discounts == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(discounts.size)
            // Elements of the discount list may be null, so each one gets its own flag. For
            // example, [d, null] writes 1, 2, 1, then the fields of d, then 0.
            for (discount in discounts) {
                if (discount == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    discount.writeToParcel(this, flags)
                }
            }
        }
        if (invoiceInfo == null) {
            writeInt(0)
        } else {
            writeInt(1)
            invoiceInfo.writeToParcel(this, flags)
        }
    }

	class Creator : Parcelable.Creator<HistoryReceipt> {
		/**
		 * Each named argument is evaluated in source order, which is what keeps the reads aligned
		 * with the order of the writes.
		 */
		override fun createFromParcel(parcel: Parcel) = HistoryReceipt(
            icon = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val map = LinkedHashMap<String, String>(size)
                // The `!!` calls hold for parcels built by writeToParcel, since map keys and
                // values are non-null Strings. LinkedHashMap preserves the order in which the
                // entries were written.
                repeat(size) { map[parcel.readString()!!] = parcel.readString()!! }
                map
            },
            type = History.Type.valueOf(parcel.readString()!!),
            id = parcel.readLong(),
            cityCode = parcel.readString(),
            cityName = parcel.readString(),
            date = parcel.readSerializable() as Date?,
            description = parcel.readString(),
            title = parcel.readString(),
            value = parcel.readString(),
            summary = parcel.readParcelable(HistoryReceipt::class.java.classLoader),
            actionNeeded = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            actionMessage = parcel.readString(),
            referenceNumberLabel = parcel.readString(),
            referenceNumber = parcel.readString(),
            registrationPlate = parcel.readString(),
            additionalInfos = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<HistoryAdditionalInfo>(size).apply {
                    // The class loader of HistoryReceipt is used to resolve the element classes.
                    // `!!` relies on the writer never writing a null element for these non-null
                    // lists.
                    repeat(size) { add(parcel.readParcelable(HistoryReceipt::class.java.classLoader)!!) }
                }
            },
            item = parcel.readParcelable(HistoryReceipt::class.java.classLoader),
            mapUrl = parcel.readString(),
            footerNotes = parcel.readString(),
            cancelButtonVisible = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            reportable = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parking = parcel.readParcelable(HistoryReceipt::class.java.classLoader),
            fines = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<HistoryFine>(size).apply {
                    repeat(size) { add(parcel.readParcelable(HistoryReceipt::class.java.classLoader)!!) }
                }
            },
            ipvas = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<HistoryFine>(size).apply {
                    repeat(size) { add(parcel.readParcelable(HistoryReceipt::class.java.classLoader)!!) }
                }
            },
            taxes = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<HistoryFine>(size).apply {
                    repeat(size) { add(parcel.readParcelable(HistoryReceipt::class.java.classLoader)!!) }
                }
            },
            paymentProfile = parcel.readParcelable(HistoryReceipt::class.java.classLoader),
            microInsurance = if (parcel.readInt() == 0) null else parcelableCreator<MicroInsurance>().createFromParcel(parcel),
            actCode = parcel.readString(),
            prebooking = if (parcel.readInt() == 0) null else PrebookingReceipt.CREATOR.createFromParcel(parcel),
            univates = if (parcel.readInt() == 0) null else UnivatesReceipt.CREATOR.createFromParcel(parcel),
            subtotal = parcel.readString(),
            discounts = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<Discount?>(size).apply {
                    // Each element's own flag decides between null and a Discount read through
                    // Discount.CREATOR.
                    repeat(size) { add(if (parcel.readInt() == 0) null else Discount.CREATOR.createFromParcel(parcel)) }
                }
            },
            invoiceInfo = if (parcel.readInt() != 0) InvoiceInfo.CREATOR.createFromParcel(parcel) else null
        )

        /**
         * Android uses this to allocate typed arrays when unparcelling arrays of HistoryReceipt.
         */
        override fun newArray(len: Int) = arrayOfNulls<HistoryReceipt>(len)
	}

	companion object {
        @JvmField
		val CREATOR: Parcelable.Creator<HistoryReceipt> = Creator()
	}
}
