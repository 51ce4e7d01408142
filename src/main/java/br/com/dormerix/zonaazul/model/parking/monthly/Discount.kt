/*
 * Carries one discount's type id, title, numeric value and display strings, and copies them
 * through an Android Parcel in a fixed field order.
 */
package br.com.dormerix.zonaazul.model.parking.monthly

import android.os.Parcel
import android.os.Parcelable

data class Discount(
    val discountTypeId: Long? = null,
    val title: String? = null,
    val value: Float? = null,
    val formattedValue: String? = null,
    val discountStyle: String? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The nullable Long and Float are each preceded by a 0 or 1 presence flag. The strings are
        // written directly, because Parcel.writeString accepts null.
        if (discountTypeId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(discountTypeId)
        }
        dest.writeString(title)
        if (value == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(value)
        }
        dest.writeString(formattedValue)
        dest.writeString(discountStyle)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Discount> = object : Parcelable.Creator<Discount> {
            // Fields are read back in writing order. A zero flag yields null and skips the value,
            // so readFloat runs only after a non-zero flag.
            override fun createFromParcel(source: Parcel): Discount = with(source) {
                Discount(
                    discountTypeId = if (readInt() == 0) null else readLong(),
                    title = readString(),
                    value = if (readInt() != 0) readFloat() else null,
                    formattedValue = readString(),
                    discountStyle = readString(),
                )
            }

            override fun newArray(size: Int): Array<Discount?> = arrayOfNulls(size)
        }
    }
}
