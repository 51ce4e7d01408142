/*
 * Carries a sheet's texts and contact details as a Parcelable, writing six nullable strings and
 * reading them back in the same order.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

data class TrustedDeviceSheet(
    val title: String? = null,
    val text: String? = null,
    var email: String? = null,
    var maskedEmail: String? = null,
    val maskedPhoneNumber: String? = null,
    val actionLabel: String? = null): Parcelable {

    override fun describeContents() = 0

    /**
     * The write order here must match the argument order in createFromParcel, because a Parcel is
     * read by position, not by name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(text)
        dest.writeString(email)
        dest.writeString(maskedEmail)
        dest.writeString(maskedPhoneNumber)
        dest.writeString(actionLabel)
    }

    companion object CREATOR : Parcelable.Creator<TrustedDeviceSheet> {
        /**
         * A null string written by writeToParcel comes back as null from readString, so unset
         * fields survive the round trip.
         */
        override fun createFromParcel(parcel: Parcel): TrustedDeviceSheet {
            return TrustedDeviceSheet(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int) = arrayOfNulls<TrustedDeviceSheet>(size)
    }
}
