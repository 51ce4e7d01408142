/*
 * Customer record for an insurer form that can be passed between Android components as a
 * Parcelable. writeToParcel writes the fields in declaration order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order, so the two must always change
 * together. Strings are written directly, while each of the three nullable Long fields gets an int
 * flag first so that a null survives the round trip.
 */
package br.com.dormerix.zonaazul.model.form

import android.os.Parcel
import android.os.Parcelable

data class InsurerCustomer(
    val idZul: Long?,
    val name: String?,
    val cpf: String?,
    val zipCode: String?,
    val birthDate: String?,
    val gender: String?,
    val profession: String?,
    val email: String?,
    val documentType: String?,
    val documentNumber: Long?,
    val documentOrigin: String?,
    val maritalStatus: String?,
    val cellPhone: String?,
    val income: Long?,
    val address: String?,
    val addressNumber: String?,
    val addressComplement: String?,
): Parcelable {
    // Nullable longs are stored as a presence flag (0/1) followed by the value
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    )

    /**
     * Each write here pairs with the read at the same position in the Parcel constructor; adding,
     * removing or reordering a line without mirroring it there shifts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Flag 0 means null and nothing follows it; flag 1 is followed by the value, so an idZul
        // of 42 is written as 1 then 42.
        if (idZul == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(idZul)
        }
        parcel.writeString(name)
        parcel.writeString(cpf)
        parcel.writeString(zipCode)
        parcel.writeString(birthDate)
        parcel.writeString(gender)
        parcel.writeString(profession)
        parcel.writeString(email)
        parcel.writeString(documentType)
        if (documentNumber == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(documentNumber)
        }
        parcel.writeString(documentOrigin)
        parcel.writeString(maritalStatus)
        parcel.writeString(cellPhone)
        if (income == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(income)
        }
        parcel.writeString(address)
        parcel.writeString(addressNumber)
        parcel.writeString(addressComplement)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this object by the name CREATOR to rebuild instances, so the companion must
     * keep that name.
     */
    companion object CREATOR : Parcelable.Creator<InsurerCustomer> {
        override fun createFromParcel(parcel: Parcel): InsurerCustomer {
            return InsurerCustomer(parcel)
        }

        /**
         * Slots start as null and are filled in by the caller.
         */
        override fun newArray(size: Int): Array<InsurerCustomer?> {
            return arrayOfNulls(size)
        }
    }
}
