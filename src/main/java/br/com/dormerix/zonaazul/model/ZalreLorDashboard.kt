/*
 * Holds one dashboard snapshot, covering balance, tag state, orders, billing and a page of items,
 * so it can pass between Android components in a Parcel. The secondary constructor reads fields in
 * exactly the order writeToParcel writes them, so the two must always change together. Nullable
 * primitives, the inline nested objects and the item list each carry a leading int presence flag,
 * handled by readIfPresent and the writeNullable helpers. Other nested objects go through
 * readParcelable and writeParcelable instead. The framework rebuilds instances through CREATOR.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

data class ZalreLorDashboard(
    var balance: Float? = null,
    var tagStatus: String? = null,
    var tagSerialNumber: String? = null,
    var pendingOrder: Order? = null,
    var rejectedBillingConfiguration: RejectedBillingConfiguration? = null,
    var hasTransactions: Boolean? = false,
    var termsUrl: String? = null,
    var trackingStatus: String? = null,
    var automaticRechargeEnabled: Boolean? = false,
    var provider: String? = null,
    var tagOrderId: Long? = null,
    var earlyRechargeStepEnabled: Boolean? = false,
    var replaceTagEnabled: Boolean? = false,
    var showTrackingButton: Boolean? = false,
    var noTagConfig: TagConfig? = null,
    var tagReplacement: Boolean? = false,
    var totalPages: Long? = null,
    var items: List<ZalreLorDashboardItem>? = null,
    var billingInfo: ZalreLorBillingInfo? = null,
    var tagOrder: ZalreLorOrder? = null
) : Parcelable {

    /**
     * Each read must match the type and position of the matching write; one mismatch shifts every
     * later field and corrupts the rest of the object.
     */
    constructor(parcel: Parcel) : this(
        balance = parcel.readIfPresent { it.readFloat() },
        tagStatus = parcel.readString(),
        tagSerialNumber = parcel.readString(),
        pendingOrder = parcel.readParcelable(ZalreLorDashboard::class.java.classLoader),
        rejectedBillingConfiguration = parcel.readParcelable(ZalreLorDashboard::class.java.classLoader),
        hasTransactions = parcel.readIfPresent { it.readInt() != 0 },
        termsUrl = parcel.readString(),
        trackingStatus = parcel.readString(),
        automaticRechargeEnabled = parcel.readIfPresent { it.readInt() != 0 },
        provider = parcel.readString(),
        tagOrderId = parcel.readIfPresent { it.readLong() },
        earlyRechargeStepEnabled = parcel.readIfPresent { it.readInt() != 0 },
        replaceTagEnabled = parcel.readIfPresent { it.readInt() != 0 },
        showTrackingButton = parcel.readIfPresent { it.readInt() != 0 },
        noTagConfig = parcel.readIfPresent { TagConfig.CREATOR.createFromParcel(it) },
        tagReplacement = parcel.readIfPresent { it.readInt() != 0 },
        totalPages = parcel.readIfPresent { it.readLong() },
        items = parcel.readIfPresent {
            // The list is stored as the presence flag, then a count, then each item inline, so two
            // items read as 1, 2, item, item. An empty list is written as 1, 0 and comes back
            // empty rather than null.
            val size = it.readInt()
            val list = ArrayList<ZalreLorDashboardItem>(size)
            for (index in 0 until size) {
                list.add(ZalreLorDashboardItem.CREATOR.createFromParcel(it))
            }
            list
        },
        billingInfo = parcel.readParcelable(ZalreLorDashboard::class.java.classLoader),
        tagOrder = parcel.readIfPresent { ZalreLorOrder.CREATOR.createFromParcel(it) }
    )

    /**
     * Adding, removing or reordering a write here needs the same change in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeNullableFloat(balance)
        parcel.writeString(tagStatus)
        parcel.writeString(tagSerialNumber)
        parcel.writeParcelable(pendingOrder, flags)
        parcel.writeParcelable(rejectedBillingConfiguration, flags)
        parcel.writeNullableBoolean(hasTransactions)
        parcel.writeString(termsUrl)
        parcel.writeString(trackingStatus)
        parcel.writeNullableBoolean(automaticRechargeEnabled)
        parcel.writeString(provider)
        parcel.writeNullableLong(tagOrderId)
        parcel.writeNullableBoolean(earlyRechargeStepEnabled)
        parcel.writeNullableBoolean(replaceTagEnabled)
        parcel.writeNullableBoolean(showTrackingButton)
        // The local copy lets the compiler smart-cast the mutable property to non-null for the
        // call below.
        val noTagConfig = noTagConfig
        if (noTagConfig == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            noTagConfig.writeToParcel(parcel, flags)
        }
        parcel.writeNullableBoolean(tagReplacement)
        parcel.writeNullableLong(totalPages)
        val items = items
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            for (item in items) {
                item.writeToParcel(parcel, flags)
            }
        }
        // billingInfo uses writeParcelable, unlike tagOrder just below, so the constructor must
        // read it with readParcelable at this same position.
        parcel.writeParcelable(billingInfo, flags)
        val tagOrder = tagOrder
        if (tagOrder == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            tagOrder.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returns 0 because nothing written needs special marshalling flags.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is how the Android framework
         * finds it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<ZalreLorDashboard> {
            override fun createFromParcel(parcel: Parcel): ZalreLorDashboard {
                return ZalreLorDashboard(parcel)
            }

            override fun newArray(size: Int): Array<ZalreLorDashboard?> {
                return arrayOfNulls(size)
            }
        }

        // Nullable values are preceded by a presence flag: 0 for null, 1 for a value
        private inline fun <T> Parcel.readIfPresent(read: (Parcel) -> T): T? =
            if (readInt() == 0) null else read(this)

        /**
         * A null writes only the 0 flag, while 2.5f writes 1 followed by the float, which the
         * reader takes with readFloat.
         */
        private fun Parcel.writeNullableFloat(value: Float?) {
            if (value == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeFloat(value)
            }
        }

        private fun Parcel.writeNullableLong(value: Long?) {
            if (value == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(value)
            }
        }

        /**
         * Each nullable Boolean takes one or two ints: null writes 0, true writes 1, 1 and false
         * writes 1, 0. The reader turns the second int back with readInt() != 0.
         */
        private fun Parcel.writeNullableBoolean(value: Boolean?) {
            if (value == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (value) 1 else 0)
            }
        }
    }
}
