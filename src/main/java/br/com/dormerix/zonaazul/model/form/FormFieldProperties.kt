/*
 * Bundles a form's optional parts into one Parcelable: a FormFieldAddress held as titles, option
 * lists, searchables, document fields, an image URL and a precheckout number. Each nullable nested
 * object and the number are preceded in the parcel by an int flag, 0 for absent and 1 for present.
 * createFromParcel reads those flags in the same sequence and decodes the next value only when the
 * flag is nonzero.
 */
package br.com.dormerix.zonaazul.model.form

import android.os.Parcel
import android.os.Parcelable

import kotlinx.parcelize.parcelableCreator

class FormFieldProperties(
    var titles: FormFieldAddress? = null,
    var options: FormOptions? = null,
    var searchables: FormSearchables? = null,
    var fields: FormDocumentFields? = null,
    var imageUrl: String? = null,
    var precheckoutId: Int? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The flags and values must stay in exactly this order, because createFromParcel consumes them
     * position by position with no tags.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (titles == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            titles!!.writeToParcel(parcel, flags)
        }
        if (options == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            options!!.writeToParcel(parcel, flags)
        }
        if (searchables == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            searchables!!.writeToParcel(parcel, flags)
        }
        if (fields == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            fields!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(imageUrl)
        // A null id writes just 0, while an id of 42 writes 1 then 42, which the reader turns back
        // into 42.
        if (precheckoutId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(precheckoutId!!)
        }
    }

    companion object CREATOR : Parcelable.Creator<FormFieldProperties> {
        override fun createFromParcel(parcel: Parcel): FormFieldProperties {
            // options is read through the Parcelize-generated creator, which pairs with the
            // Parcelize-generated writeToParcel that FormOptions uses when writing. The other
            // nested objects are read with their own CREATOR objects.
            return FormFieldProperties(
                if (parcel.readInt() == 0) null else FormFieldAddress.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<FormOptions>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else FormSearchables.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else FormDocumentFields.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<FormFieldProperties?> {
            return arrayOfNulls(size)
        }
    }
}
