/*
 * Holds one order's id, units, totals, type and pending state, parcelled with the same
 * flag-then-value layout that ProductBuyRequest uses for its nested order. The init block rewrites
 * the type through typeMappings, so every instance carries the normalized value, including one
 * rebuilt from a parcel. ProductBuyRequest calls writeToParcel and CREATOR directly, so the layout
 * here must stay in step with both methods.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

class ProductOrder(
    @JvmField
    var id: Long? = null,
    @JvmField
    var units: Int? = null,
    @JvmField
    var total: Float? = null,
    @JvmField
    var totalDisplay: Float? = null,
    @JvmField
    var type: String? = null,
    var isPending: Boolean? = null
) : Parcelable {

    /**
     * Example: "ACTIVATION" and "ORDER" both become "CAD", "FINES" stays "FINES", an unmapped
     * value such as "CRLV" is kept as given, and null stays null. Running this again on a
     * read-back value changes nothing, since "CAD" is not a key and the other entries map to
     * themselves.
     */
    init {
        // Normalize the incoming type to a known product type when a mapping exists
        this.type = typeMappings[type] ?: type
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable number or boolean is a presence int followed by the value only when
        // present; the type string needs no flag.
        dest.writeInt(if (id == null) 0 else 1)
        id?.let { dest.writeLong(it) }
        dest.writeInt(if (units == null) 0 else 1)
        units?.let { dest.writeInt(it) }
        dest.writeInt(if (total == null) 0 else 1)
        total?.let { dest.writeFloat(it) }
        dest.writeInt(if (totalDisplay == null) 0 else 1)
        totalDisplay?.let { dest.writeFloat(it) }
        dest.writeString(type)
        dest.writeInt(if (isPending == null) 0 else 1)
        isPending?.let { dest.writeInt(if (it) 1 else 0) }
    }

    class Creator : Parcelable.Creator<ProductOrder> {
        /**
         * Reads the fields in write order; passing type through the constructor reruns the
         * normalization in init.
         */
        override fun createFromParcel(source: Parcel): ProductOrder = ProductOrder(
            id = if (source.readInt() == 0) null else source.readLong(),
            units = if (source.readInt() == 0) null else source.readInt(),
            total = if (source.readInt() == 0) null else source.readFloat(),
            totalDisplay = if (source.readInt() == 0) null else source.readFloat(),
            type = source.readString(),
            isPending = if (source.readInt() == 0) null else source.readInt() != 0
        )

        override fun newArray(size: Int): Array<ProductOrder?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductOrder> = Creator()

        /**
         * Several of these type values (CRLV, PREBOOKING, BALANCE, LICENSING) have no mapping
         * entry and survive only because unmapped values pass through unchanged.
         */
        const val TYPE_CAD = "CAD"
        const val TYPE_FINES = "FINES"
        const val TYPE_FINE_APPEAL = "FINE_APPEAL"
        const val TYPE_IPVA = "IPVA"
        const val TYPE_INSURANCE = "INSURANCE"
        const val TYPE_PARKING = "PARKING"
        const val TYPE_TOLL_TAG = "TAG"
        const val TYPE_TOLL_TAG_MANUAL = "TAG_MANUAL"
        const val TYPE_TOLL_TAG_REQUEST = "TAG_REQUEST"
        const val TYPE_CORPORATE = "CORPORATE"
        const val TYPE_FUEL = "FUEL"
        const val TYPE_CRLV = "CRLV"
        const val TYPE_CHARGEBACK = "CHARGEBACK"
        const val TYPE_PREBOOKING = "PREBOOKING"
        const val TYPE_MICRO_INSURANCE = "MICRO_INSURANCE"
        const val TYPE_REGULARIZATION = "REGULARIZATION"
        const val TYPE_BALANCE = "BALANCE"
        const val TYPE_LICENSING = "LICENSING"

        /**
         * Keys are incoming type values; two keys collapse onto TYPE_CAD, and every other entry
         * maps a name to its identical constant.
         */
        private val typeMappings: Map<String, String> = mapOf(
                "ORDER" to TYPE_CAD,
                "ACTIVATION" to TYPE_CAD,
                "FINES" to TYPE_FINES,
                "FINE_APPEAL" to TYPE_FINE_APPEAL,
                "IPVA" to TYPE_IPVA,
                "INSURANCE" to TYPE_INSURANCE,
                "PARKING" to TYPE_PARKING,
                "TAG" to TYPE_TOLL_TAG,
                "TAG_MANUAL" to TYPE_TOLL_TAG_MANUAL,
                "TAG_REQUEST" to TYPE_TOLL_TAG_REQUEST,
                "CORPORATE" to TYPE_CORPORATE,
                "FUEL" to TYPE_FUEL,
                "CHARGEBACK" to TYPE_CHARGEBACK,
                "MICRO_INSURANCE" to TYPE_MICRO_INSURANCE,
                "REGULARIZATION" to TYPE_REGULARIZATION)
    }
}
