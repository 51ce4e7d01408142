/*
 * Carries a remaining-days summary across Android parcels. Fields are written and read in
 * declaration order. Days and value get an int flag so that a null survives the round trip, while
 * the two strings rely on the parcel's own null handling.
 */
package br.com.dormerix.zonaazul.model.parking.monthly

import android.os.Parcel
import android.os.Parcelable
import br.com.dormerix.zonaazul.model.FloatParcels
import br.com.dormerix.zonaazul.model.LongParcels

data class RemainingDays(
        val days: Long? = null,
        val period: String? = null,
        val value: Float? = null,
        val formattedValue: String? = null
): Parcelable {
    companion object  {
        @JvmField
        val CREATOR: Parcelable.Creator<RemainingDays> = Creator()
    }
    class Creator: Parcelable.Creator<RemainingDays> {
        override fun createFromParcel(parcel: Parcel) = RemainingDays(
            when {
                // A long follows only when the flag is nonzero, so LongParcels.writeLongField has
                // to leave an int followed by a long for this read to line up.
                parcel.readInt() == 0 -> null
                else -> parcel.readLong()
            },
            parcel.readString(),
            when {
                // When the flag is 0, nothing else was written for value, and the next read is
                // formattedValue.
                parcel.readInt() == 0 -> null
                else -> parcel.readFloat()
            },
            parcel.readString()
        )
        override fun newArray(size: Int) = arrayOfNulls<RemainingDays?>(size)
    }
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable values are preceded by an int flag: 0 for null, 1 for present
        when (days) {
            null -> dest.writeInt(0)
            else -> LongParcels.writeLongField(dest, 1, days)
        }
        dest.writeString(period)
        when (value) {
            null -> dest.writeInt(0)
            else -> FloatParcels.writeFloatField(dest, 1, value)
        }
        dest.writeString(formattedValue)
    }
}
