/*
 * Holds the details of a monthly parking credential: garage, plan, billing day, vehicles, payment
 * data, order totals and the flags that allow each action. It moves between Android components
 * through a Parcel. writeToParcel writes each field in declaration order, and
 * Creator.createFromParcel reads them back in that same order. Nullable values that Parcel cannot
 * encode as null are preceded by an int presence flag, where 0 means null and 1 means a value
 * follows. Lists are written as a flag, then a count, then the items. The companion CREATOR field
 * is the entry point Android uses to rebuild instances.
 */
package br.com.dormerix.zonaazul.model.parking.monthly

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import br.com.dormerix.zonaazul.model.PaymentMethod

/**
 * Almost every property defaults to null. preferredPaymentMethod and subtotal have no default, so
 * every constructor call must pass them explicitly, even if only as null. As a data class, it gets
 * equals, hashCode and copy built from every property listed here.
 */
data class CredentialDetails(
        val id: String? = null,
        val preCheckoutId: String? = null,
        val pendingOrderId: String? = null,
        val garage: ParkingGarage? = null,
        val plan: ParkingGaragePlans? = null,
        val billingDay: BillingDay? = null,
        val vehicles: List<MonthlyParkingVehicle>? = null,
        val preferredPaymentMethod: PaymentMethod?,
        val subtotal: Float?,
        val discounts: List<Discount>? = null,
        val qrCode: String? = null,
        val currentInvoice: PaymentInvoice? = null,
        val paymentMethod: PaymentMethod? = null,
        val cancelable: Boolean? = null,
        val canChangeVehicles: Boolean? = null,
        val canRegularize: Boolean? = null,
        val canHire: Boolean? = null,
        val showHireButton: Boolean? = null,
        val canChangeBillingDay: Boolean? = null,
        val billingDayOptions: List<BillingDay>? = null,
        val canChangePaymentType: Boolean? = null,
        val maximumNumberOfVehicles: Int? = null,
        val vehicleChangeSheetInfo: BottomSheetInfo? = null,
        val validUntilFormattedDate: String? = null,
        val bottomCard: BottomCard? = null,
        val status: String? = null,
        val order: MonthlyParkingOrder? = null,
        val orderStatus: String? = null,
        val paymentType: String? = null,
        val discount: Float? = null,
        val total: Float? = null,
        val totalPaid: Float? = null,
        val orderApprovedDate: String? = null,
        val blockedVehicles: List<MonthlyParkingVehicle>? = null,
        val termsUrl: String? = null
) : Parcelable {
    // A return value of 0 means the parcel holds no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // The write order is a wire format shared with createFromParcel. If a field is added, removed
    // or reordered here without the same change in the reader, every later field is read from the
    // wrong position.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString encodes null itself, so the String fields carry no separate presence flag.
        dest.writeString(id)
        dest.writeString(this.preCheckoutId)
        dest.writeString(this.pendingOrderId)
        // Nested objects are written inline through their own writeToParcel, without a class name.
        // The reader therefore calls the matching CREATOR for the exact type.
        if (garage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            garage.writeToParcel(dest, flags)
        }
        if (plan == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            plan.writeToParcel(dest, flags)
        }
        if (billingDay == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            billingDay.writeToParcel(dest, flags)
        }
        // For a list of two vehicles the output is 1, 2, then the fields of the first vehicle,
        // then the fields of the second. An empty list becomes 1, 0, which stays distinct from
        // null, written as a single 0.
        if (vehicles == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(vehicles.size)
            for (vehicle in vehicles) {
                vehicle.writeToParcel(dest, flags)
            }
        }
        // writeParcelable records the class name before the contents and handles null itself, so
        // this field needs no flag. It is read back with readParcelable.
        dest.writeParcelable(preferredPaymentMethod, flags)
        // The flag keeps a null subtotal distinct from 0f. A present value of 12.5 is written as 1
        // followed by 12.5f.
        if (subtotal == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(subtotal)
        }
        if (discounts == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(discounts.size)
            for (item in discounts) {
                item.writeToParcel(dest, flags)
            }
        }
        dest.writeString(qrCode)
        if (currentInvoice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            currentInvoice.writeToParcel(dest, flags)
        }
        dest.writeParcelable(paymentMethod, flags)
        // A Boolean takes two ints: the presence flag, then 1 or 0. For example, cancelable =
        // false is written as 1, 0, while null is written as just 0.
        if (cancelable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (cancelable) 1 else 0)
        }
        if (canChangeVehicles == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (canChangeVehicles) 1 else 0)
        }
        if (canRegularize == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (canRegularize) 1 else 0)
        }
        if (canHire == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (canHire) 1 else 0)
        }
        if (showHireButton == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (showHireButton) 1 else 0)
        }
        if (canChangeBillingDay == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (canChangeBillingDay) 1 else 0)
        }
        if (billingDayOptions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(billingDayOptions.size)
            for (option in billingDayOptions) {
                option.writeToParcel(dest, flags)
            }
        }
        if (canChangePaymentType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (canChangePaymentType) 1 else 0)
        }
        // A present count of 0 is written as 1, 0, so it is read back as 0 rather than null.
        if (maximumNumberOfVehicles == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(maximumNumberOfVehicles)
        }
        // This follows the same flag-plus-inline pattern as the garage, and the reader rebuilds it
        // through parcelableCreator.
        if (vehicleChangeSheetInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            vehicleChangeSheetInfo.writeToParcel(dest, flags)
        }
        dest.writeString(validUntilFormattedDate)
        if (bottomCard == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            bottomCard.writeToParcel(dest, flags)
        }
        dest.writeString(status)
        if (order == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            order.writeToParcel(dest, flags)
        }
        dest.writeString(orderStatus)
        dest.writeString(paymentType)
        // discount, total and totalPaid each use their own flag, so any of them can be null
        // independently of the others.
        if (discount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(discount)
        }
        if (total == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(total)
        }
        if (totalPaid == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(totalPaid)
        }
        dest.writeString(orderApprovedDate)
        // blockedVehicles uses the same flag, count and items layout as vehicles.
        if (blockedVehicles == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(blockedVehicles.size)
            for (vehicle in blockedVehicles) {
                vehicle.writeToParcel(dest, flags)
            }
        }
        // termsUrl is the last value written, and it is also the last value createFromParcel
        // consumes.
        dest.writeString(termsUrl)
    }

    // Each conditional argument reads its presence int first and reads the value only when that
    // int is nonzero. A null field therefore consumes exactly one int, matching what writeToParcel
    // emitted.
    class Creator : Parcelable.Creator<CredentialDetails> {
        override fun createFromParcel(source: Parcel): CredentialDetails {
            // Arguments are evaluated in the written order, which must match writeToParcel
            return CredentialDetails(
                    id = source.readString(),
                    preCheckoutId = source.readString(),
                    pendingOrderId = source.readString(),
                    garage = if (source.readInt() == 0) null else parcelableCreator<ParkingGarage>().createFromParcel(source),
                    plan = if (source.readInt() == 0) null else ParkingGaragePlans.CREATOR.createFromParcel(source),
                    billingDay = if (source.readInt() == 0) null else BillingDay.CREATOR.createFromParcel(source),
                    vehicles = if (source.readInt() == 0) null else {
                        // The count read here sets how many items repeat consumes. The ArrayList
                        // is created with that capacity so it does not have to grow while items
                        // are added.
                        val size = source.readInt()
                        ArrayList<MonthlyParkingVehicle>(size).apply {
                            repeat(size) { add(parcelableCreator<MonthlyParkingVehicle>().createFromParcel(source)) }
                        }
                    },
                    preferredPaymentMethod = source.readParcelable(CredentialDetails::class.java.classLoader),
                    subtotal = if (source.readInt() == 0) null else source.readFloat(),
                    discounts = if (source.readInt() == 0) null else {
                        // The count is read right after the flag and before any Discount,
                        // mirroring the writer.
                        val size = source.readInt()
                        ArrayList<Discount>(size).apply {
                            repeat(size) { add(Discount.CREATOR.createFromParcel(source)) }
                        }
                    },
                    qrCode = source.readString(),
                    currentInvoice = if (source.readInt() == 0) null else PaymentInvoice.CREATOR.createFromParcel(source),
                    paymentMethod = source.readParcelable(CredentialDetails::class.java.classLoader),
                    cancelable = if (source.readInt() == 0) null else source.readInt() != 0,
                    canChangeVehicles = if (source.readInt() == 0) null else source.readInt() != 0,
                    canRegularize = if (source.readInt() == 0) null else source.readInt() != 0,
                    canHire = if (source.readInt() == 0) null else source.readInt() != 0,
                    showHireButton = if (source.readInt() == 0) null else source.readInt() != 0,
                    canChangeBillingDay = if (source.readInt() == 0) null else source.readInt() != 0,
                    billingDayOptions = if (source.readInt() == 0) null else {
                        val size = source.readInt()
                        ArrayList<BillingDay>(size).apply {
                            repeat(size) { add(BillingDay.CREATOR.createFromParcel(source)) }
                        }
                    },
                    canChangePaymentType = if (source.readInt() == 0) null else source.readInt() != 0,
                    maximumNumberOfVehicles = if (source.readInt() == 0) null else source.readInt(),
                    vehicleChangeSheetInfo = if (source.readInt() == 0) null else parcelableCreator<BottomSheetInfo>().createFromParcel(source),
                    validUntilFormattedDate = source.readString(),
                    bottomCard = if (source.readInt() == 0) null else parcelableCreator<BottomCard>().createFromParcel(source),
                    status = source.readString(),
                    order = if (source.readInt() == 0) null else MonthlyParkingOrder.CREATOR.createFromParcel(source),
                    orderStatus = source.readString(),
                    paymentType = source.readString(),
                    discount = if (source.readInt() == 0) null else source.readFloat(),
                    total = if (source.readInt() == 0) null else source.readFloat(),
                    totalPaid = if (source.readInt() == 0) null else source.readFloat(),
                    orderApprovedDate = source.readString(),
                    blockedVehicles = if (source.readInt() == 0) null else {
                        // blockedVehicles is the last list in the stream and is decoded like
                        // vehicles.
                        val size = source.readInt()
                        ArrayList<MonthlyParkingVehicle>(size).apply {
                            repeat(size) { add(parcelableCreator<MonthlyParkingVehicle>().createFromParcel(source)) }
                        }
                    },
                    termsUrl = source.readString()
            )
        }

        /**
         * Returns an array of the requested size with every slot null, for callers that fill the
         * array themselves.
         */
        override fun newArray(size: Int): Array<CredentialDetails?> {
            return arrayOfNulls(size)
        }
    }

    // Android locates the creator through a static field named CREATOR. @JvmField exposes the
    // shared Creator instance as that real static field instead of as a companion getter.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CredentialDetails> = Creator()
    }
}
