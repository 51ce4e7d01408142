/*
 * Parcels a title and url pair as two strings, written and read back in the same order.
 */
package br.com.dormerix.zonaazul.model.insurance.assistance

import android.os.Parcel
import android.os.Parcelable

data class HiredAssistanceButton(
    val title: String? = null,
    val url: String? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Either value may be null; writeString records that, so no presence flags are needed.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<HiredAssistanceButton> {
        override fun createFromParcel(parcel: Parcel): HiredAssistanceButton {
            return HiredAssistanceButton(
                title = parcel.readString(),
                url = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<HiredAssistanceButton?> {
            return arrayOfNulls(size)
        }
    }
}
