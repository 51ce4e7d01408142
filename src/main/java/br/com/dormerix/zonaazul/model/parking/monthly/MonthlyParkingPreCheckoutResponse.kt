/*
 * Holds the pre-checkout summary for a monthly parking plan and lets Android pass it between
 * components as a Parcelable. writeToParcel writes each field in a fixed order, and
 * Creator.createFromParcel reads them back in that same order as constructor arguments. If the two
 * sequences drift apart by even one field, every later field is decoded from the wrong bytes. The
 * private Parcel extensions at the bottom handle nullable primitives, nested Parcelables and
 * lists, so both sides frame values the same way.
 */
package br.com.dormerix.zonaazul.model.parking.monthly

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import br.com.dormerix.zonaazul.model.PaymentMethod
import br.com.dormerix.zonaazul.model.Terms

data class MonthlyParkingPreCheckoutResponse(
    val id: Long? = null,
    val garageId: Int? = null,
    val planId: Int? = null,
    val planDescription: String? = null,
    val planValue: Float? = null,
    val formattedPlanValue: String? = null,
    val billingDay: BillingDay? = null,
    val vehicles: List<MonthlyParkingVehicle>? = null,
    val preferredPaymentMethod: PaymentMethod?,
    val subtotal: Float?,
    val remainingDays: RemainingDays? = null,
    val discounts: List<Discount>? = null,
    val total: Float? = null,
    val terms: Terms? = null,
    val paymentMethodsNotAllowed: List<String>? = null,
    val legalPerson: LegalPerson? = null,
    val bannerInfo: Warning? = null,
    val infoCards: List<InfoCard>? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MonthlyParkingPreCheckoutResponse> = Creator()
    }

    class Creator : Parcelable.Creator<MonthlyParkingPreCheckoutResponse> {
        /**
         * Arguments are positional and must mirror the writeToParcel order. Strings,
         * preferredPaymentMethod and paymentMethodsNotAllowed use Parcel's own null encoding, not
         * the presence-flag helpers.
         */
        override fun createFromParcel(source: Parcel): MonthlyParkingPreCheckoutResponse = MonthlyParkingPreCheckoutResponse(
            source.readNullable(Parcel::readLong),
            source.readNullable(Parcel::readInt),
            source.readNullable(Parcel::readInt),
            source.readString(),
            source.readNullable(Parcel::readFloat),
            source.readString(),
            source.readNullable(BillingDay.CREATOR),
            source.readNullableList(parcelableCreator<MonthlyParkingVehicle>()),
            source.readParcelable(MonthlyParkingPreCheckoutResponse::class.java.classLoader),
            source.readNullable(Parcel::readFloat),
            source.readNullable(RemainingDays.CREATOR),
            source.readNullableList(Discount.CREATOR),
            source.readNullable(Parcel::readFloat),
            source.readNullable(parcelableCreator<Terms>()),
            source.createStringArrayList(),
            source.readNullable(LegalPerson.CREATOR),
            source.readNullable(parcelableCreator<Warning>()),
            source.readNullableList(InfoCard.CREATOR)
        )

        /**
         * Slots start as null, as the Parcelable.Creator contract allows.
         */
        override fun newArray(size: Int): Array<MonthlyParkingPreCheckoutResponse?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    /**
     * The flags value is passed down to every nested Parcelable so each child writes with the same
     * flags.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeNullable(id, Parcel::writeLong)
        writeNullable(garageId, Parcel::writeInt)
        writeNullable(planId, Parcel::writeInt)
        writeString(planDescription)
        writeNullable(planValue, Parcel::writeFloat)
        writeString(formattedPlanValue)
        // Because billingDay is Parcelable, this resolves to the flags overload below. It is read
        // back with BillingDay.CREATOR after the flag.
        writeNullable(billingDay, flags)
        writeNullableList(vehicles, flags)
        writeParcelable(preferredPaymentMethod, flags)
        writeNullable(subtotal, Parcel::writeFloat)
        writeNullable(remainingDays, flags)
        writeNullableList(discounts, flags)
        writeNullable(total, Parcel::writeFloat)
        writeNullable(terms, flags)
        writeStringList(paymentMethodsNotAllowed)
        writeNullable(legalPerson, flags)
        writeNullable(bannerInfo, flags)
        writeNullableList(infoCards, flags)
    }
}

// Nullable values are prefixed with a presence flag: 0 for null, 1 followed by the value.
private inline fun <T> Parcel.readNullable(read: (Parcel) -> T): T? =
    if (readInt() == 0) null else read(this)

/**
 * This is the non-inline overload used for nested Parcelables. A flag of 0 returns null without
 * touching the creator.
 */
private fun <T> Parcel.readNullable(creator: Parcelable.Creator<T>): T? =
    if (readInt() == 0) null else creator.createFromParcel(this)

// Lists are written as the presence flag, the size, then each element.
private fun <T> Parcel.readNullableList(creator: Parcelable.Creator<T>): ArrayList<T>? {
    if (readInt() == 0) {
        return null
    }
    val size = readInt()
    // An empty list is written as flag 1 and size 0, so it comes back as an empty list rather than
    // null.
    val list = ArrayList<T>(size)
    repeat(size) { list.add(creator.createFromParcel(this)) }
    return list
}

/**
 * For example, id = 42 is written as the int 1 followed by the long 42, while a null id is written
 * as the single int 0.
 */
private inline fun <T : Any> Parcel.writeNullable(value: T?, write: (Parcel, T) -> Unit) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        write(this, value)
    }
}

private fun Parcel.writeNullable(value: Parcelable?, flags: Int) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        value.writeToParcel(this, flags)
    }
}

/**
 * With two discounts this writes 1, then 2, then both records, which matches what readNullableList
 * expects.
 */
private fun Parcel.writeNullableList(list: List<Parcelable>?, flags: Int) {
    if (list == null) {
        writeInt(0)
        return
    }
    writeInt(1)
    writeInt(list.size)
    for (item in list) {
        item.writeToParcel(this, flags)
    }
}
