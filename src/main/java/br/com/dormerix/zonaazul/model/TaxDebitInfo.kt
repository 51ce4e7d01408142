package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One debit of a vehicle (a fine, a tax installment, ...) as the debits list and its detail show
 * it: what it is, where and when it happened, its value with and without discount, and the order
 * that pays it once the user pays. Debits paid by one order are shown together as one group item,
 * a copy of the first debit whose group holds the debits of that order. selected marks the debits
 * picked for a batch payment; only debits with paymentEnabled can be picked.
 */
data class TaxDebitInfo(
    val id: Long? = null,
    val description: String? = null,
    // ISO dates as the API sends them
    val date: String? = null,
    val dueDate: String? = null,
    val address: String? = null,
    val referenceCode: String? = null,
    val municipality: String? = null,
    val value: Float? = null,
    var selected: Boolean? = null,
    var callout: Callout? = null,
    var paymentEnabled: Boolean? = null,
    val group: List<TaxDebitInfo>? = null,
    val valueWithoutDiscount: Float? = null,
    val hasValueDiscount: Boolean? = null,
    val discountText: DiscountText? = null,
    var order: TaxDebitOrder? = null,
    var statusInformation: VehicleTaxesStatusInformation? = null
) : Parcelable {

    /** The debits this group item stands for; null for a single debit. */
    val grouped: List<TaxDebitInfo>?
        get() = group

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(id)
        dest.writeString(description)
        dest.writeString(date)
        dest.writeString(dueDate)
        dest.writeString(address)
        dest.writeString(referenceCode)
        dest.writeString(municipality)
        dest.writeValue(value)
        dest.writeValue(selected)
        dest.writeParcelable(callout, flags)
        dest.writeValue(paymentEnabled)
        dest.writeTypedList(group)
        dest.writeValue(valueWithoutDiscount)
        dest.writeValue(hasValueDiscount)
        dest.writeParcelable(discountText, flags)
        dest.writeParcelable(order, flags)
        dest.writeParcelable(statusInformation, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TaxDebitInfo> {
            // Read in the order writeToParcel writes.
            override fun createFromParcel(parcel: Parcel): TaxDebitInfo {
                val loader = TaxDebitInfo::class.java.classLoader
                return TaxDebitInfo(
                    parcel.readValue(loader) as Long?,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readValue(loader) as Float?,
                    parcel.readValue(loader) as Boolean?,
                    parcel.readParcelable(loader),
                    parcel.readValue(loader) as Boolean?,
                    parcel.createTypedArrayList(this),
                    parcel.readValue(loader) as Float?,
                    parcel.readValue(loader) as Boolean?,
                    parcel.readParcelable(loader),
                    parcel.readParcelable(loader),
                    parcel.readParcelable(loader)
                )
            }

            override fun newArray(size: Int): Array<TaxDebitInfo?> = arrayOfNulls(size)
        }
    }
}
