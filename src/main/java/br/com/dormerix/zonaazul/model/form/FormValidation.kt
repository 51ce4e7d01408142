/*
 * Wraps a single optional text and passes it through a Parcel as one string, which readString
 * restores, null included.
 */
package br.com.dormerix.zonaazul.model.form

import android.os.Parcel
import android.os.Parcelable

class FormValidation(val text: String?) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<FormValidation> {
            // Reads the one string written by writeToParcel, so the two must stay in step if more
            // fields are added.
            override fun createFromParcel(parcel: Parcel): FormValidation {
                return FormValidation(
                        text = parcel.readString())
            }

            override fun newArray(size: Int): Array<FormValidation?> {
                return arrayOfNulls(size)
            }
        }
    }
}
