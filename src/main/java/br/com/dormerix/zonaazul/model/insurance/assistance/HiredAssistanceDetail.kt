/*
 * Parcels a label and detail string pair, which is read back by position in the order it was
 * written.
 */
package br.com.dormerix.zonaazul.model.insurance.assistance

import android.os.Parcel
import android.os.Parcelable

data class HiredAssistanceDetail(
    val label: String? = null,
    val detail: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(detail)
    }

    companion object CREATOR : Parcelable.Creator<HiredAssistanceDetail> {
        override fun createFromParcel(parcel: Parcel): HiredAssistanceDetail {
            // Arguments are evaluated left to right, so the first string read becomes label and
            // the second becomes detail, matching writeToParcel.
            return HiredAssistanceDetail(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<HiredAssistanceDetail?> {
            return arrayOfNulls(size)
        }
    }
}
