/*
 * Holds a title and a list of detail lines and parcels them as a string followed by a string list.
 */
package br.com.dormerix.zonaazul.model.form

import android.os.Parcel
import android.os.Parcelable

class FormPortoMoreInfo(
    val title: String?,
    val detail: List<String>?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeStringList(detail)
    }

    companion object CREATOR : Parcelable.Creator<FormPortoMoreInfo> {
        override fun createFromParcel(parcel: Parcel): FormPortoMoreInfo {
            // Reads the fields in write order. writeStringList records a null detail list as null,
            // and createStringArrayList returns null for it, so absence survives the round trip.
            return FormPortoMoreInfo(
                parcel.readString(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<FormPortoMoreInfo?> {
            return arrayOfNulls(size)
        }
    }
}
