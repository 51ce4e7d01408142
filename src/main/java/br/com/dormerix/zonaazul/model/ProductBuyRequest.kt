/*
 * Carries the state of a purchase flow between Android components as a Parcelable. writeToParcel
 * flattens each field in a fixed order, and Creator.createFromParcel reads them back in that same
 * order into a new instance. Nested objects travel in one of two ways. Some go through
 * writeParcelable, which records the class so readParcelable can rebuild them. Others are written
 * as a presence flag followed by the object's own writeToParcel output, which its matching CREATOR
 * reads back. Any added, removed or reordered field must change both methods identically, or every
 * later read is shifted.
 */
package br.com.dormerix.zonaazul.model

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import java.math.BigDecimal

class ProductBuyRequest(
    var message: Message? = null,
    var product: Product? = null,
    var productOrder: ProductOrder? = null,
    var paymentMethod: PaymentMethod? = null,
    var extend: Extend? = null,
    var paymentType: String? = null,
    var subtotal: Float? = null,
    var marketPlaceId: Long? = null,
    var marketPlaceValue: Float? = null,
    var marketPlaceQuantity: Int? = null,
    var marketPlaceType: String? = null,
    var showPayment: Boolean? = null,
    var paymentProfiles: List<PaymentProfile>? = null,
    var units: BigDecimal? = null,
    var serviceFee: Float? = null,
    var origin: String? = null,
    var userAddress: UserAddress? = null,
    var recipient: String? = null,
    var phoneNumber: String? = null,
    var microInsurance: MicroInsurance? = null,
    var activationId: Long? = null,
    var externalReference: String? = null,
    var valet: Boolean? = null,
    var extraParams: ActivationParams? = null,
    var document: String? = null,
    var amount: Float? = null,
    var trackingBundleExtra: Bundle? = null,
    var bundleExtra: Bundle? = null,
    // Monthly parking credential whose payment method is being changed.
    var idCredential: Long? = null
) : Parcelable {

    /**
     * Zero declares that the parcel holds no special contents such as file descriptors.
     */
    override fun describeContents() = 0

    // Nullable values are preceded by a presence flag (0 = null, 1 = value follows)
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(message, flags)
        dest.writeParcelable(product, flags)
        // productOrder is written inline with no class name, so the reader must already know its
        // type and call ProductOrder.CREATOR; the flag decides whether that call happens.
        dest.writeInt(if(productOrder == null) 0 else 1)
        productOrder?.writeToParcel(dest,flags)
        dest.writeParcelable(paymentMethod, flags)
        dest.writeParcelable(extend, flags)
        dest.writeString(paymentType)
        // Example: subtotal = 12.5f writes int 1 then float 12.5, while null writes only int 0 and
        // no float, so the reader consumes one or two values to match.
        dest.writeInt(if (subtotal == null) 0 else 1)
        subtotal?.let { dest.writeFloat(it) }
        dest.writeInt(if (marketPlaceId == null) 0 else 1)
        marketPlaceId?.let { dest.writeLong(it) }
        dest.writeInt(if (marketPlaceValue == null) 0 else 1)
        marketPlaceValue?.let { dest.writeFloat(it) }
        dest.writeInt(if (marketPlaceQuantity == null) 0 else 1)
        marketPlaceQuantity?.let { dest.writeInt(it) }
        dest.writeString(marketPlaceType)
        dest.writeInt(if (showPayment == null) 0 else 1)
        // Booleans travel as ints, 1 for true and 0 for false, after their own presence flag.
        showPayment?.let { dest.writeInt(if (it) 1 else 0) }
        // The property is copied to a local so the smart cast to non-null holds inside the branch;
        // a var property cannot be smart cast.
        val profiles = paymentProfiles
        if (profiles == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The layout is flag, count, then each profile with its class name; a list of two
            // profiles writes 1, 2, profile, profile.
            dest.writeInt(profiles.size)
            for (profile in profiles) {
                dest.writeParcelable(profile, flags)
            }
        }
        // BigDecimal goes through Java serialization, which records null itself, so no presence
        // flag is written.
        dest.writeSerializable(units)
        dest.writeInt(if (serviceFee == null) 0 else 1)
        serviceFee?.let { dest.writeFloat(it) }
        dest.writeString(origin)
        dest.writeInt(if (userAddress == null) 0 else 1)
        userAddress?.writeToParcel(dest, flags)
        dest.writeString(recipient)
        dest.writeString(phoneNumber)
        dest.writeInt(if (microInsurance == null) 0 else 1)
        microInsurance?.writeToParcel(dest, flags)
        dest.writeInt(if (activationId == null) 0 else 1)
        activationId?.let { dest.writeLong(it) }
        dest.writeString(externalReference)
        dest.writeInt(if (valet == null) 0 else 1)
        valet?.let { dest.writeInt(if (it) 1 else 0) }
        dest.writeInt(if (extraParams == null) 0 else 1)
        extraParams?.writeToParcel(dest, flags)
        dest.writeString(document)
        dest.writeInt(if (amount == null) 0 else 1)
        amount?.let { dest.writeFloat(it) }
        // idCredential is written here, after amount and before the bundles, and must be read at
        // this same position even though it is declared last.
        dest.writeInt(if (idCredential == null) 0 else 1)
        idCredential?.let { dest.writeLong(it) }
        // Bundles record null themselves and are read back last, using this class's loader.
        dest.writeBundle(trackingBundleExtra)
        dest.writeBundle(bundleExtra)
    }

    /**
     * Each flag int it reads decides whether the following value is read at all.
     */
    class Creator : Parcelable.Creator<ProductBuyRequest> {
        /**
         * The suppression covers the cast of the list built below, whose element type is nullable
         * because readParcelable returns a nullable result.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(source: Parcel): ProductBuyRequest = ProductBuyRequest(
            message = source.readParcelable<Message?>(ProductBuyRequest::class.java.classLoader),
            product = source.readParcelable<Product?>(ProductBuyRequest::class.java.classLoader),
            productOrder = if (source.readInt() == 0) null else ProductOrder.CREATOR.createFromParcel(source),
            paymentMethod = source.readParcelable<PaymentMethod?>(ProductBuyRequest::class.java.classLoader),
            extend = source.readParcelable<Extend?>(ProductBuyRequest::class.java.classLoader),
            paymentType = source.readString(),
            subtotal = if (source.readInt() == 0) null else source.readFloat(),
            marketPlaceId = if (source.readInt() == 0) null else source.readLong(),
            marketPlaceValue = if (source.readInt() == 0) null else source.readFloat(),
            marketPlaceQuantity = if (source.readInt() == 0) null else source.readInt(),
            marketPlaceType = source.readString(),
            showPayment = if (source.readInt() == 0) null else source.readInt() != 0,
            paymentProfiles = if (source.readInt() == 0) {
                null
            } else {
                // Reads the count written before the elements and presizes the list to it.
                val size = source.readInt()
                ArrayList<PaymentProfile?>(size).apply {
                    repeat(size) {
                        add(source.readParcelable<PaymentProfile>(ProductBuyRequest::class.java.classLoader))
                    }
                } as List<PaymentProfile>
            },
            units = source.readSerializable() as BigDecimal?,
            serviceFee = if (source.readInt() == 0) null else source.readFloat(),
            origin = source.readString(),
            userAddress = if (source.readInt() == 0) null else UserAddress.CREATOR.createFromParcel(source),
            recipient = source.readString(),
            phoneNumber = source.readString(),
            microInsurance = if (source.readInt() == 0) null else parcelableCreator<MicroInsurance>().createFromParcel(source),
            activationId = if (source.readInt() == 0) null else source.readLong(),
            externalReference = source.readString(),
            valet = if (source.readInt() == 0) null else source.readInt() != 0,
            extraParams = if (source.readInt() == 0) null else ActivationParams.CREATOR.createFromParcel(source),
            document = source.readString(),
            amount = if (source.readInt() == 0) null else source.readFloat(),
            idCredential = if (source.readInt() == 0) null else source.readLong(),
            trackingBundleExtra = source.readBundle(ProductBuyRequest::class.java.classLoader),
            bundleExtra = source.readBundle(ProductBuyRequest::class.java.classLoader)
        )

        /**
         * Returns an array of the requested size filled with nulls.
         */
        override fun newArray(size: Int): Array<ProductBuyRequest?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductBuyRequest> = Creator()
    }
}
