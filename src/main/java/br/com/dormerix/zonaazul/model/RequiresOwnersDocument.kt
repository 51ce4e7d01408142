/*
 * Wraps an optional list of strings and copies it to and from Parcels with the platform's
 * string-list helpers.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

class RequiresOwnersDocument(
    val requiresOwnersDocument: List<String>? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeStringList marks a null list separately, and createStringArrayList then returns
        // null, so a null list stays null after the round trip.
        dest.writeStringList(requiresOwnersDocument)
    }

    companion object CREATOR : Parcelable.Creator<RequiresOwnersDocument> {
        override fun createFromParcel(parcel: Parcel) = RequiresOwnersDocument(
            parcel.createStringArrayList()
        )

        override fun newArray(size: Int): Array<RequiresOwnersDocument?>
                = arrayOfNulls(size)
    }
}
