/*
 * Carries four optional fields (text, hasComplement, complement and reason) through an Android
 * Parcel. writeToParcel and Creator.createFromParcel must handle them in the same order, because
 * Parcel values are positional and unnamed.
 */
package br.com.dormerix.zonaazul.model.parking.monthly

import android.os.Parcel
import android.os.Parcelable
import br.com.dormerix.zonaazul.model.BooleanParcels

data class CancellationReason(
    val text: String? = null,
    val hasComplement: Boolean? = null,
    val complement: String? = null,
    val reason: String? = null,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        // A null flag is written as a single 0. createFromParcel treats a leading 0 as null;
        // otherwise it reads a second int, where nonzero means true.
        hasComplement?.let { BooleanParcels.writeBooleanField(dest, 1, it) } ?: dest.writeInt(0)
        dest.writeString(complement)
        dest.writeString(reason)
    }

    override fun describeContents(): Int = 0

    class Creator : android.os.Parcelable.Creator<CancellationReason> {
        override fun createFromParcel(parcel: Parcel) = CancellationReason(
            text = parcel.readString(),
            hasComplement = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            complement = parcel.readString(),
            reason = parcel.readString(),
        )

        override fun newArray(size: Int) = arrayOfNulls<CancellationReason>(size)
    }

    companion object {
        @JvmField val CREATOR: android.os.Parcelable.Creator<CancellationReason> = Creator()
    }
}
