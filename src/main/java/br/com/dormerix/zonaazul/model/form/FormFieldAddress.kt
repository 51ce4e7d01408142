/*
 * Holds thirteen optional text fields for an address plus bank details and moves them through an
 * Android Parcel as plain strings. writeToParcel writes the fields in declaration order, and
 * CREATOR reads them back in that same order into the constructor. Together the two form one
 * positional format with no field tags.
 */
package br.com.dormerix.zonaazul.model.form

import android.os.Parcel
import android.os.Parcelable

class FormFieldAddress (
    var zipcode: String? = null,
    var addressType: String? = null,
    var publicPlaceType: String? = null,
    var address: String? = null,
    var number: String? = null,
    var complement: String? = null,
    var district: String? = null,
    var state: String? = null,
    var city: String? = null,
    var bank: String? = null,
    var agency: String? = null,
    var accountNumber: String? = null,
    var accountDigit: String? = null
) : Parcelable {

    /**
     * A null field is written as a null string and comes back as null. Adding, removing or
     * reordering a field here must be mirrored in createFromParcel, or every later value shifts
     * into the wrong property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(zipcode)
        parcel.writeString(addressType)
        parcel.writeString(publicPlaceType)
        parcel.writeString(address)
        parcel.writeString(number)
        parcel.writeString(complement)
        parcel.writeString(district)
        parcel.writeString(state)
        parcel.writeString(city)
        parcel.writeString(bank)
        parcel.writeString(agency)
        parcel.writeString(accountNumber)
        parcel.writeString(accountDigit)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FormFieldAddress> {
        override fun createFromParcel(parcel: Parcel): FormFieldAddress {
            // Kotlin evaluates arguments left to right, so the first readString fills zipcode and
            // the thirteenth fills accountDigit.
            return FormFieldAddress(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<FormFieldAddress?> {
            return arrayOfNulls(size)
        }
    }
}
