package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The reference date of a debits search, shown as a header above the taxes list; isProcessing is
 * true while the search is still running (the header then shows its progress bar).
 */
class TaxRequestDate(
    @JvmField val date: String?,
    val isProcessing: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(date)
        dest.writeInt(if (isProcessing) 1 else 0)
    }

    class Creator : Parcelable.Creator<TaxRequestDate> {
        override fun createFromParcel(parcel: Parcel): TaxRequestDate {
            return TaxRequestDate(
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<TaxRequestDate?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaxRequestDate> = Creator()
    }
}
