/*
 * Carries a vehicle tax checkout (items, amounts, payment options and screen content) between
 * Android components through a hand-written Parcel format. writeToParcel writes the fields in
 * constructor order. Creator.createFromParcel reads them back in that same order and passes them
 * positionally to the constructor, so any added, removed or reordered field must change in both
 * places at once. Nullable fields not written with writeParcelable, writeString or
 * writeSerializable get a leading 0/1 int flag, and lists add a size before their inline elements.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import br.com.dormerix.zonaazul.model.debits.IpvaDetail
import java.util.ArrayList
import java.util.Date

/**
 * As a data class, equals, hashCode and copy cover all 24 constructor properties. Several are var,
 * so an instance can change after it is built or unparcelled.
 */
data class VehicleTaxesCheckout(
    val items: List<VehicleTaxes>? = null,
    val preferredPaymentMethod: PaymentMethod? = null,
    var order: TaxDebitOrder? = null,
    val total: Float? = null,
    val subtotal: Float? = null,
    val serviceFee: Float? = null,
    val footerPaymentText: String? = null,
    val referenceDate: Date? = null,
    val paymentEnabled: Boolean = false,
    var singleChoice: Boolean = false,
    val totalDisplay: Float? = null,
    val transactionCost: Float? = null,
    val paymentOptions: List<PaymentOption>? = null,
    val successMessage: Message? = null,
    val hasPendingLicensing: Boolean? = false,
    val poll: List<PollQuestions>? = null,
    val statusInformation: VehicleTaxesStatusInformation? = null,
    var header: HeaderTaxes? = null,
    var ipvaDetails: List<IpvaDetail>? = null,
    var terms: Terms? = null,
    var vehicleInformation: CRLVData? = null,
    var details: TaxesDetails? = null,
    var benefitsButton: ButtonTarget? = null,
    var promo: DashboardStackWidgetPromo? = null
) : Parcelable {
    /**
     * Zero means the written content holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are prefixed with a presence flag (0 = null, 1 = present).
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Items is written as a presence flag, then a size, then each element inline. A two-item
        // list writes 1, 2 and then both items. An empty list writes 1, 0 and reads back as an
        // empty ArrayList, which stays distinct from null.
        if (items == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(items.size)
            for (item in items) item.writeToParcel(dest, flags)
        }
        // writeParcelable records the class and handles null itself, so this field needs no
        // presence flag; the reader uses readParcelable to match.
        dest.writeParcelable(preferredPaymentMethod, flags)
        dest.writeParcelable(order, flags)
        if (total == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(total)
        }
        if (subtotal == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(subtotal)
        }
        if (serviceFee == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(serviceFee)
        }
        dest.writeString(footerPaymentText)
        // Parcel handles a null Date here; the reader casts the result back to Date?.
        dest.writeSerializable(referenceDate)
        // Non-null booleans are stored as a plain 1 or 0 with no flag, and read back as any
        // nonzero int meaning true.
        dest.writeInt(if (paymentEnabled) 1 else 0)
        dest.writeInt(if (singleChoice) 1 else 0)
        if (totalDisplay == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(totalDisplay)
        }
        if (transactionCost == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(transactionCost)
        }
        if (paymentOptions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(paymentOptions.size)
            for (option in paymentOptions) option.writeToParcel(dest, flags)
        }
        dest.writeParcelable(successMessage, flags)
        // A nullable Boolean takes two ints: false writes 1, 0 and null writes only 0.
        if (hasPendingLicensing == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (hasPendingLicensing) 1 else 0)
        }
        if (poll == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(poll.size)
            for (question in poll) question.writeToParcel(dest, flags)
        }
        if (statusInformation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            statusInformation.writeToParcel(dest, flags)
        }
        // Kotlin won't smart-cast a mutable property, so each var is copied to a local before its
        // null check and write.
        val header = this.header
        if (header == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            header.writeToParcel(dest, flags)
        }
        val ipvaDetails = this.ipvaDetails
        if (ipvaDetails == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(ipvaDetails.size)
            for (detail in ipvaDetails) detail.writeToParcel(dest, flags)
        }
        val terms = this.terms
        if (terms == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            terms.writeToParcel(dest, flags)
        }
        val vehicleInformation = this.vehicleInformation
        if (vehicleInformation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            vehicleInformation.writeToParcel(dest, flags)
        }
        val details = this.details
        if (details == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            details.writeToParcel(dest, flags)
        }
        val benefitsButton = this.benefitsButton
        if (benefitsButton == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            benefitsButton.writeToParcel(dest, flags)
        }
        // Promo is the last value written, so it must also be the last value read.
        dest.writeParcelable(promo, flags)
    }

    class Creator : Parcelable.Creator<VehicleTaxesCheckout> {
        /**
         * The parameter is the source Parcel despite its name. Kotlin evaluates constructor
         * arguments left to right, so each read below consumes the stream in the exact order
         * writeToParcel produced it.
         */
        override fun createFromParcel(dest: Parcel): VehicleTaxesCheckout {
            return VehicleTaxesCheckout(
                if (dest.readInt() == 0) null else dest.readInt().let { size ->
                    ArrayList<VehicleTaxes>(size).apply {
                        // Exactly size elements are read, each by the element type's own CREATOR,
                        // mirroring the inline writeToParcel calls on the writing side.
                        repeat(size) { add(VehicleTaxes.CREATOR.createFromParcel(dest)) }
                    }
                },
                dest.readParcelable(VehicleTaxesCheckout::class.java.classLoader),
                dest.readParcelable(VehicleTaxesCheckout::class.java.classLoader),
                if (dest.readInt() == 0) null else dest.readFloat(),
                if (dest.readInt() == 0) null else dest.readFloat(),
                if (dest.readInt() == 0) null else dest.readFloat(),
                dest.readString(),
                dest.readSerializable() as Date?,
                dest.readInt() != 0,
                dest.readInt() != 0,
                if (dest.readInt() == 0) null else dest.readFloat(),
                if (dest.readInt() == 0) null else dest.readFloat(),
                if (dest.readInt() == 0) null else dest.readInt().let { size ->
                    ArrayList<PaymentOption>(size).apply {
                        repeat(size) { add(PaymentOption.CREATOR.createFromParcel(dest)) }
                    }
                },
                dest.readParcelable(VehicleTaxesCheckout::class.java.classLoader),
                if (dest.readInt() == 0) null else dest.readInt() != 0,
                if (dest.readInt() == 0) null else dest.readInt().let { size ->
                    ArrayList<PollQuestions>(size).apply {
                        repeat(size) { add(PollQuestions.CREATOR.createFromParcel(dest)) }
                    }
                },
                if (dest.readInt() == 0) null else VehicleTaxesStatusInformation.CREATOR.createFromParcel(dest),
                if (dest.readInt() == 0) null else HeaderTaxes.CREATOR.createFromParcel(dest),
                if (dest.readInt() == 0) null else dest.readInt().let { size ->
                    ArrayList<IpvaDetail>(size).apply {
                        repeat(size) { add(IpvaDetail.CREATOR.createFromParcel(dest)) }
                    }
                },
                if (dest.readInt() == 0) null else parcelableCreator<Terms>().createFromParcel(dest),
                if (dest.readInt() == 0) null else CRLVData.CREATOR.createFromParcel(dest),
                if (dest.readInt() == 0) null else parcelableCreator<TaxesDetails>().createFromParcel(dest),
                if (dest.readInt() == 0) null else ButtonTarget.CREATOR.createFromParcel(dest),
                dest.readParcelable(VehicleTaxesCheckout::class.java.classLoader)
            )
        }

        /**
         * Required by Parcelable.Creator; it returns an array of the requested length filled with
         * nulls.
         */
        override fun newArray(size: Int): Array<VehicleTaxesCheckout?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VehicleTaxesCheckout> = Creator()
    }
}
