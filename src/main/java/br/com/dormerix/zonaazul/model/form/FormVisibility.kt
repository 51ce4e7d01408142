/*
 * Pairs an optional reference string with an optional FormCondition and moves both through a
 * Parcel, reference first.
 */
package br.com.dormerix.zonaazul.model.form

import android.os.Parcel
import android.os.Parcelable

class FormVisibility(
        val ref: String?,
        val condition: FormCondition?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(ref)
        // The condition is written after a presence int, either 1 followed by FormCondition's own
        // data or 0 alone. createFromParcel reads this int before calling the nested creator,
        // which keeps the stream positions aligned.
        if (condition == null) dest.writeInt(0) else {
            dest.writeInt(1)
            condition.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<FormVisibility> {
            override fun createFromParcel(parcel: Parcel): FormVisibility {
                return FormVisibility(
                        ref = parcel.readString(),
                        condition = if (parcel.readInt() == 0) null else FormCondition.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<FormVisibility?> {
                return arrayOfNulls(size)
            }
        }
    }
}
