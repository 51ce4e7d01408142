/*
 * Parcelable bundle of promotion strings, a message, an optional button and optional terms. The
 * nested objects are written inline after a 0/1 presence flag, not through writeParcelable.
 * Because of this, the reader must call each type's creator directly. Terms gets its creator from
 * kotlinx.parcelize.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class Benefits (
    val promotions: List<String>?,
    val message: String?,
    val button: ButtonTarget?,
    val termsAndConditions: Terms?
) : Parcelable {
    /**
     * Reads a string list, the message, then a flag and button, then a flag and terms. Each flag
     * decides whether an object follows.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else ButtonTarget.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcelableCreator<Terms>().createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list is written as a marker that createStringArrayList turns back into null.
        parcel.writeStringList(promotions)
        parcel.writeString(message)
        if (button == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // No class name is written, so the reader must know the concrete type and decodes it
            // with ButtonTarget.CREATOR.
            button.writeToParcel(parcel, flags)
        }
        if (termsAndConditions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            termsAndConditions.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Benefits> {
        override fun createFromParcel(parcel: Parcel): Benefits {
            return Benefits(parcel)
        }

        override fun newArray(size: Int): Array<Benefits?> {
            return arrayOfNulls(size)
        }
    }
}
