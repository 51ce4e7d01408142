/*
 * Holds three optional text fields about a tag and flattens them into a Parcel so Android can pass
 * them between components.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

data class TagReason(
    val reason: String? = null,
    val action: String? = null,
    val description: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(reason)
        dest.writeString(action)
        dest.writeString(description)
    }

    companion object CREATOR : Parcelable.Creator<TagReason> {
        /**
         * Reads in the order writeToParcel wrote: reason, action, description; changing either
         * side alone shifts values into the wrong fields.
         */
        override fun createFromParcel(parcel: Parcel): TagReason {
            return TagReason(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TagReason?> {
            return arrayOfNulls(size)
        }
    }
}
