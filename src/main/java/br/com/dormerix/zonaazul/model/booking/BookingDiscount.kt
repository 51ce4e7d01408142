/*
 * Describes a discount offered at booking, with its id, type texts, titles, numeric value,
 * formatted text and a string-to-string map, and copies it through an Android Parcel. The nested
 * DiscountType enum lists three codes, but the discountType field is a plain String. Both
 * directions follow the same field order and flag the id, the value and the map.
 */
package br.com.dormerix.zonaazul.model.booking

import android.os.Parcel
import android.os.Parcelable

class BookingDiscount(
    var discountId: Long? = null,
    var documentDiscountType: String? = null,
    var title: String? = null,
    var subtitle: String? = null,
    var value: Float? = null,
    var discountType: String? = null,
    var valueDescription: String? = null,
    var formattedDiscount: String? = null,
    var imageProminence: Map<String, String>? = null
) : Parcelable {
    /**
     * Each constant's value equals its own name.
     */
    enum class DiscountType constructor(val value: String) {
        DOCUMENT("DOCUMENT"),
        REGISTRATION_PLATE("REGISTRATION_PLATE"),
        GENERIC("GENERIC")
    }

    override fun describeContents() = 0

    // Nullable values are preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // Local copies of the mutable properties allow smart casts after the null checks.
            val discountId = this@BookingDiscount.discountId
            if (discountId == null) writeInt(0) else { writeInt(1); writeLong(discountId) }
            writeString(documentDiscountType)
            writeString(title)
            writeString(subtitle)
            val value = this@BookingDiscount.value
            if (value == null) writeInt(0) else { writeInt(1); writeFloat(value) }
            writeString(discountType)
            writeString(valueDescription)
            writeString(formattedDiscount)
            val imageProminence = this@BookingDiscount.imageProminence
            // The map is written as flag, count, then alternating key and value strings, so {a=1,
            // b=2} becomes 1, 2, a, 1, b, 2.
            if (imageProminence == null) writeInt(0) else with(imageProminence) {
                writeInt(1)
                writeInt(size)
                forEach {
                    with(it) {
                        writeString(key)
                        // Written as it.value because a bare value would resolve to the local
                        // Float copied above, not to the entry's string.
                        writeString(it.value)
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BookingDiscount> {
            override fun createFromParcel(parcel: Parcel) =
                BookingDiscount(
                    discountId = if (parcel.readInt() == 0) null else parcel.readLong(),
                    documentDiscountType = parcel.readString(),
                    title = parcel.readString(),
                    subtitle = parcel.readString(),
                    value = if (parcel.readInt() == 0) null else parcel.readFloat(),
                    discountType = parcel.readString(),
                    valueDescription = parcel.readString(),
                    formattedDiscount = parcel.readString(),
                    imageProminence = if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                        LinkedHashMap<String, String>(size).apply {
                            // Each pair is read key first, then value; LinkedHashMap keeps the
                            // entries in the order they were written.
                            repeat(size) { put(parcel.readString()!!, parcel.readString()!!) }
                        }
                    })

            override fun newArray(size: Int) = arrayOfNulls<BookingDiscount>(size)
        }
    }
}
