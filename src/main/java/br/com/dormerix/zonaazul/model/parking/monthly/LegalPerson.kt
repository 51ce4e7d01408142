/*
 * Moves legal-person billing data, a tax number and two optional Info blocks, through Android
 * Parcels. The secondary constructor reads fields in exactly the order writeToParcel writes them,
 * so both must change together.
 */
package br.com.dormerix.zonaazul.model.parking.monthly

import android.os.Parcel
import android.os.Parcelable

/**
 * Legal person data.
 *
 * @property municipalTaxNumber Municipal tax number.
 * @property issTributeInfo ISS tribute data.
 * @property invoiceInfo Invoice and billing data.
 */
data class LegalPerson(
    val municipalTaxNumber: String? = null,
    val issTributeInfo: Info? = null,
    val invoiceInfo: Info? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readTypedObject(Info.CREATOR),
        parcel.readTypedObject(Info.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(municipalTaxNumber)
        // Typed-object writes put a null/non-null marker before each Info, so a null block reads
        // back as null.
        parcel.writeTypedObject(issTributeInfo, flags)
        parcel.writeTypedObject(invoiceInfo, flags)
    }

    override fun describeContents() = 0

    /**
     * Android looks up this CREATOR to rebuild LegalPerson instances and arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<LegalPerson> {
        override fun createFromParcel(parcel: Parcel) = LegalPerson(parcel)
        override fun newArray(size: Int) = arrayOfNulls<LegalPerson>(size)
    }
}
