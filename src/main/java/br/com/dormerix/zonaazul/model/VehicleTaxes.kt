/*
 * Models one tax or debit entry for a vehicle: amounts, status texts, nested debits, payment
 * options, a header, a request date, plus fields grouped as details and as debit options. Every
 * field is a nullable, mutable constructor parameter. To move between Android components,
 * writeToParcel flattens the fields in a fixed order, and CREATOR.createFromParcel reads them back
 * in that same order and passes them to the constructor. Nullable numbers, booleans and most
 * nested objects carry a leading int flag so that null survives the round trip, while strings rely
 * on Parcel's own null handling.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

class VehicleTaxes(
    var id: Long? = null,
    var amount: Float? = null,
    var originalAmount: Float? = null,
    var amountBadge: String? = null,
    var description: String? = null,
    var dueDate: String? = null,
    var dueStatus: String? = null,
    var title: String? = null,
    var style: String? = null,
    var itemType: String? = null,
    var debits: List<TaxDebitInfo>? = null,
    var total: Float? = null,
    var subtotal: Float? = null,
    var totalDisplay: Float? = null,
    var footerPaymentText: String? = null,
    var paymentOptions: List<PaymentOption>? = null,
    var header: HeaderTaxes? = null,
    @JvmField var vehicle: Vehicle? = null,
    @JvmField var taxRequestDate: TaxRequestDate? = null,
    var installment: Int? = null,
    // Details fields
    var debitValue: Float? = null,
    var canBePaid: Boolean? = false,
    var statusIconUrl: String? = null,
    var statusDescription: String? = null,
    // Debit option fields
    var valueType: String? = null,
    var action: String? = null,
    var selectedValue: Boolean? = null,
    var quantity: Int? = null,
    var unitPrice: Float? = null
) : Parcelable, Comparable {

    /**
     * When id is null, Kotlin's toString yields the text "null" instead of throwing, so every
     * entry without an id shares that one identifier.
     */
    override val identifier: String
        get() = id.toString()


    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable primitive gets an int presence flag. For amount = 12.5 the parcel holds 1
        // and then 12.5. For null it holds only 0, and the reader then skips the value read.
        if (id == null) dest.writeInt(0)
        else { dest.writeInt(1); dest.writeLong(id!!) }

        if (amount == null) dest.writeInt(0)
        else { dest.writeInt(1); dest.writeFloat(amount!!) }

        if (originalAmount == null) dest.writeInt(0)
        else { dest.writeInt(1); dest.writeFloat(originalAmount!!) }

        // No flag is needed here, because writeString records null itself and readString returns
        // it.
        dest.writeString(amountBadge)
        dest.writeString(description)
        dest.writeString(dueDate)
        dest.writeString(dueStatus)
        dest.writeString(title)
        dest.writeString(style)
        dest.writeString(itemType)

        // Lists are written as size followed by the items, without per-item markers
        if (debits == null) dest.writeInt(0)
        else {
            // An empty list still writes flag 1 and size 0, so it comes back as an empty list, not
            // null. Each item's own writeToParcel and CREATOR must stay symmetric, or every field
            // read after the list shifts.
            dest.writeInt(1); dest.writeInt(debits!!.size)
            for (item in debits!!) item.writeToParcel(dest, flags)
        }

        if (total == null) dest.writeInt(0)
        else { dest.writeInt(1); dest.writeFloat(total!!) }

        if (subtotal == null) dest.writeInt(0)
        else { dest.writeInt(1); dest.writeFloat(subtotal!!) }

        if (totalDisplay == null) dest.writeInt(0)
        else { dest.writeInt(1); dest.writeFloat(totalDisplay!!) }

        dest.writeString(footerPaymentText)

        if (paymentOptions == null) dest.writeInt(0)
        else {
            dest.writeInt(1); dest.writeInt(paymentOptions!!.size)
            for (item in paymentOptions!!) item.writeToParcel(dest, flags)
        }

        if (header == null) dest.writeInt(0)
        else { dest.writeInt(1); header!!.writeToParcel(dest, flags) }

        // Unlike the other nested objects, vehicle goes through writeParcelable, which records its
        // class name itself, so no manual flag is written and the reader has to supply a class
        // loader.
        dest.writeParcelable(vehicle, flags)

        if (taxRequestDate == null) dest.writeInt(0)
        else { dest.writeInt(1); taxRequestDate!!.writeToParcel(dest, flags) }

        if (installment == null) dest.writeInt(0)
        else { dest.writeInt(1); dest.writeInt(installment!!) }

        if (debitValue == null) dest.writeInt(0)
        else { dest.writeInt(1); dest.writeFloat(debitValue!!) }

        // Booleans are written as the flag followed by 1 or 0, and the reader maps any non-zero
        // value to true.
        if (canBePaid == null) dest.writeInt(0)
        else { dest.writeInt(1); dest.writeInt(if (canBePaid!!) 1 else 0) }

        dest.writeString(statusIconUrl)
        dest.writeString(statusDescription)

        dest.writeString(valueType)
        dest.writeString(action)

        if (selectedValue == null) dest.writeInt(0)
        else { dest.writeInt(1); dest.writeInt(if (selectedValue!!) 1 else 0) }

        if (quantity == null) dest.writeInt(0)
        else { dest.writeInt(1); dest.writeInt(quantity!!) }

        if (unitPrice == null) dest.writeInt(0)
        else { dest.writeInt(1); dest.writeFloat(unitPrice!!) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VehicleTaxes> = object : Parcelable.Creator<VehicleTaxes> {
            override fun createFromParcel(source: Parcel): VehicleTaxes {
                // Reads must follow writeToParcel's order exactly. Adding, removing or reordering
                // a field on only one side corrupts every value read after it.
                val id = if (source.readInt() == 0) null else source.readLong()
                val amount = if (source.readInt() == 0) null else source.readFloat()
                val originalAmount = if (source.readInt() == 0) null else source.readFloat()
                val amountBadge = source.readString()
                val description = source.readString()
                val dueDate = source.readString()
                val dueStatus = source.readString()
                val title = source.readString()
                val style = source.readString()
                val itemType = source.readString()

                val debits = if (source.readInt() == 0) null else {
                    val size = source.readInt()
                    val list = ArrayList<TaxDebitInfo>(size)
                    for (index in 0 until size) list.add(TaxDebitInfo.CREATOR.createFromParcel(source))
                    list
                }

                val total = if (source.readInt() == 0) null else source.readFloat()
                val subtotal = if (source.readInt() == 0) null else source.readFloat()
                val totalDisplay = if (source.readInt() == 0) null else source.readFloat()
                val footerPaymentText = source.readString()

                val paymentOptions = if (source.readInt() == 0) null else {
                    val size = source.readInt()
                    val list = ArrayList<PaymentOption>(size)
                    for (index in 0 until size) list.add(PaymentOption.CREATOR.createFromParcel(source))
                    list
                }

                val header = if (source.readInt() == 0) null else HeaderTaxes.CREATOR.createFromParcel(source)
                // Resolves the class name stored by writeParcelable using VehicleTaxes's own class
                // loader.
                val vehicle = source.readParcelable<Vehicle>(VehicleTaxes::class.java.classLoader)
                val taxRequestDate = if (source.readInt() == 0) null else TaxRequestDate.CREATOR.createFromParcel(source)
                val installment = if (source.readInt() == 0) null else source.readInt()
                val debitValue = if (source.readInt() == 0) null else source.readFloat()
                val canBePaid = if (source.readInt() == 0) null else source.readInt() != 0
                val statusIconUrl = source.readString()
                val statusDescription = source.readString()
                val valueType = source.readString()
                val action = source.readString()
                val selectedValue = if (source.readInt() == 0) null else source.readInt() != 0
                val quantity = if (source.readInt() == 0) null else source.readInt()
                val unitPrice = if (source.readInt() == 0) null else source.readFloat()

                // All 29 arguments are positional and many share a type; total, subtotal and
                // totalDisplay are all Float?, so swapping two of them still compiles but silently
                // exchanges their values.
                return VehicleTaxes(id, amount, originalAmount, amountBadge, description, dueDate, dueStatus, title, style, itemType, debits,
                    total, subtotal, totalDisplay, footerPaymentText, paymentOptions, header, vehicle, taxRequestDate, installment,
                    debitValue, canBePaid, statusIconUrl, statusDescription, valueType, action, selectedValue, quantity, unitPrice)
            }

            override fun newArray(size: Int): Array<VehicleTaxes?> {
                return arrayOfNulls(size)
            }
        }
    }
}
