/*
 * Holds a postal address and parcels it field by field. As a data class it also gets value
 * equality and copy. Strings are written directly, while the nullable numbers ddd and siafi each
 * get a presence flag first.
 */
package br.com.dormerix.zonaazul.model.form

import android.os.Parcel
import android.os.Parcelable

data class InsurerAddress(
    var bairro: String? = null,
    var cep: String? = null,
    var complemento: String? = null,
    var ddd: Long? = null,
    var localidade: String? = null,
    var logradouro: String? = null,
    var siafi: Int? = null,
    var uf: String? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(bairro)
        dest.writeString(cep)
        dest.writeString(complemento)
        // ddd is a Long, so writeLong follows the int flag, and the reader must use readLong to
        // stay aligned.
        ddd?.let {
            dest.writeInt(1)
            dest.writeLong(it)
        } ?: dest.writeInt(0)
        dest.writeString(localidade)
        dest.writeString(logradouro)
        siafi?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        dest.writeString(uf)
    }

    class Creator : Parcelable.Creator<InsurerAddress> {
        override fun createFromParcel(parcel: Parcel): InsurerAddress {
            // Kotlin evaluates arguments left to right, so these reads happen in the order
            // writeToParcel wrote them. Moving one argument misaligns every field after it.
            // Example: ddd 11 is read as flag 1, then 11L, before localidade.
            return InsurerAddress(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<InsurerAddress?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InsurerAddress> = Creator()
    }
}
