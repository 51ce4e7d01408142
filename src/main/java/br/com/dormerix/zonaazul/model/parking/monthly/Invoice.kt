package br.com.dormerix.zonaazul.model.parking.monthly

import android.os.Parcel
import android.os.Parcelable

/**
 * Invoice data.
 *
 * @property month Invoice month reference.
 * @property formattedValue Invoice total value, formatted.
 * @property status Invoice status.
 * @property tag Status badge data.
 * @property dueDate Invoice due date.
 */
data class Invoice(
    val month: String? = null,
    val formattedValue: String? = null,
    val status: String? = null,
    val tag: Tag? = null,
    val dueDate: String? = null
) : Parcelable {

    /**
     * Read order must match writeToParcel: three strings, the typed Tag, then dueDate.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readTypedObject(Tag.CREATOR),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(month)
        parcel.writeString(formattedValue)
        parcel.writeString(status)
        // Typed-object writes add a null marker, so a null tag round-trips as null without a class
        // name in the parcel.
        parcel.writeTypedObject(tag, flags)
        parcel.writeString(dueDate)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Invoice> {
        override fun createFromParcel(parcel: Parcel) = Invoice(parcel)
        override fun newArray(size: Int) = arrayOfNulls<Invoice>(size)
    }
}
