/*
 * Parcelable holding a recipient, a phone and an optional UserAddress. Unlike the data classes
 * beside it, it is a plain class, so it has no generated equals or copy.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

class LastAddressesDelivered(
    val recipient: String?,
    val phone: String?,
    val address: UserAddress?
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(recipient); dest.writeString(phone)
        // The address is written inline after a 0/1 flag. createFromParcel therefore reads both
        // strings, then checks the flag before it hands the parcel to UserAddress.CREATOR.
        if (address == null) dest.writeInt(0) else { dest.writeInt(1); address.writeToParcel(dest, flags) }
    }
    override fun describeContents(): Int = 0
    companion object CREATOR : Parcelable.Creator<LastAddressesDelivered> {
        override fun createFromParcel(parcel: Parcel) = LastAddressesDelivered(
            parcel.readString(), parcel.readString(),
            if (parcel.readInt() == 0) null else UserAddress.CREATOR.createFromParcel(parcel)
        )
        override fun newArray(size: Int): Array<LastAddressesDelivered?> = arrayOfNulls(size)
    }
}
