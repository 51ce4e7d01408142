/*
 * Parcels a question's display fields, which are six nullable strings and an optional Int decimal,
 * in a fixed order that Creator reads back in the same order.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

class FuelQuestion(
        val field: String?,
        val title: String?,
        val subtitle: String?,
        val symbol: String?,
        val symbolAlign: String?,
        val placeholder: String?,
        val decimal: Int?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FuelQuestion> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(field)
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(symbol)
        dest.writeString(symbolAlign)
        dest.writeString(placeholder)
        // A null decimal is written as a single 0. The reader sees the 0 and returns null without
        // reading a value, so null becomes [0]. For a non-null value, the reader expects a nonzero
        // marker followed by the int.
        if (decimal == null) {
            dest.writeInt(0)
        } else {
            IntegerParcels.writeIntegerField(dest, 1, decimal)
        }
    }

    class Creator : Parcelable.Creator<FuelQuestion> {
        override fun createFromParcel(parcel: Parcel): FuelQuestion {
            // The reads must follow the write order exactly. Every field here is a string, so
            // swapping two lines would silently swap their values with no error.
            val field: String? = parcel.readString()
            val title: String? = parcel.readString()
            val subtitle: String? = parcel.readString()
            val symbol: String? = parcel.readString()
            val symbolAlign: String? = parcel.readString()
            val placeholder: String? = parcel.readString()
            val decimal: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
            return FuelQuestion(
                    field, title, subtitle, symbol, symbolAlign, placeholder, decimal
            )
        }

        override fun newArray(size: Int): Array<FuelQuestion?> = arrayOfNulls(size)
    }
}
