/*
 * Parcels an agreement checkbox: an optional required flag, its text, and an optional
 * FormValidation. Each nullable value is guarded by a presence flag that is written and read in
 * the same order.
 */
package br.com.dormerix.zonaazul.model.form

import android.os.Parcel
import android.os.Parcelable

import br.com.dormerix.zonaazul.model.BooleanParcels

class FormAgreementCheckbox(
        val requiresAgreement: Boolean?,
        val text: String?,
        val validation: FormValidation?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Null writes a single 0. Otherwise flag 1 precedes the boolean, which the reader turns
        // back into true for any nonzero int.
        if (requiresAgreement == null) parcel.writeInt(0) else BooleanParcels.writeBooleanField(parcel, 1, requiresAgreement)
        parcel.writeString(text)
        val validation = this.validation
        if (validation == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        validation.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<FormAgreementCheckbox> {
        override fun createFromParcel(parcel: Parcel): FormAgreementCheckbox {
            // Kotlin evaluates named arguments in the order written here, so the three reads
            // happen in the same order as the writes.
            return FormAgreementCheckbox(
                    requiresAgreement = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    text = parcel.readString(),
                    validation = if (parcel.readInt() != 0) FormValidation.CREATOR.createFromParcel(parcel) else null)
        }

        override fun newArray(size: Int): Array<FormAgreementCheckbox?> {
            return arrayOfNulls(size)
        }
    }
}
