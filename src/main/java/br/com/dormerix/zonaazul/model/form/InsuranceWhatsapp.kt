/*
 * Parcels one nullable Boolean, so the value can be absent, true or false.
 */
package br.com.dormerix.zonaazul.model.form

import android.os.Parcel
import android.os.Parcelable

class InsuranceWhatsapp(
    val nativeEnabled: Boolean?,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        nativeEnabled?.let {
            dest.writeInt(1)
            // Two ints encode three states: null writes 0, true writes 1, 1 and false writes 1, 0.
            // The reader reads the second int only after a nonzero first one.
            dest.writeInt(if (it) 1 else 0)
        } ?: dest.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<InsuranceWhatsapp> {
        override fun createFromParcel(parcel: Parcel): InsuranceWhatsapp {
            val nativeEnabled = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            return InsuranceWhatsapp(nativeEnabled)
        }

        override fun newArray(size: Int): Array<InsuranceWhatsapp?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InsuranceWhatsapp> = Creator()
    }
}
