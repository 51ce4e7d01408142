package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A postal address of the user: the one the API keeps for the user, the ones a tag or card was
 * delivered to, or what a zip code lookup returned to fill the address form. id is the address's
 * key on the server; a new or looked-up address has none.
 */
data class UserAddress(
    var zipCode: String? = null,
    var city: String? = null,
    var state: String? = null,
    var district: String? = null,
    var street: String? = null,
    var number: String? = null,
    var complement: String? = null,
    var id: String? = null,
    /** Delivery instructions (a reference point for the courier); kept with tag delivery addresses. */
    var instructions: String? = null,
    /** What the address is for, e.g. "Bankslip" for the billing address of a bank slip. */
    var type: String? = null
) : Parcelable {

    /** The tag delivery to this address, as a tag address lookup returns it; not parcelled. */
    var shipment: Shipment? = null

    override fun describeContents() = 0

    /** The fields in constructor order; CREATOR reads them back in the same order. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(zipCode)
        dest.writeString(city)
        dest.writeString(state)
        dest.writeString(district)
        dest.writeString(street)
        dest.writeString(number)
        dest.writeString(complement)
        dest.writeString(id)
        dest.writeString(instructions)
        dest.writeString(type)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserAddress> = object : Parcelable.Creator<UserAddress> {
            override fun createFromParcel(parcel: Parcel) = UserAddress(
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString()
            )

            override fun newArray(size: Int): Array<UserAddress?> = arrayOfNulls(size)
        }
    }
}
