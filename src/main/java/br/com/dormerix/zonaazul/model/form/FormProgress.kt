/*
 * Carries an optional title, progress value and description through a Parcel, written and read in
 * the same order: title, flagged progress, description.
 */
package br.com.dormerix.zonaazul.model.form

import android.os.Parcel
import android.os.Parcelable

class FormProgress(var title: String? = null,
                   var progress: Float? = null,
                   var description: String? = null) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        // A Float? cannot be written directly, so a presence int comes first; e.g. progress 0.5
        // writes 1 then 0.5, and null writes only 0, which the reader maps back to null.
        if (progress == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeFloat(progress!!)
        }
        dest.writeString(description)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<FormProgress> {
            override fun createFromParcel(parcel: Parcel): FormProgress {
                return FormProgress(
                        title = parcel.readString(),
                        progress = if (parcel.readInt() == 0) null else parcel.readFloat(),
                        description = parcel.readString())
            }

            override fun newArray(size: Int): Array<FormProgress?> {
                return arrayOfNulls(size)
            }
        }
    }
}
