/*
 * Carries the display strings of a pre-booking receipt, all nullable, and writes them to an
 * Android Parcel as nine strings in declaration order. createFromParcel reads them back in the
 * same order, so the named arguments there must stay aligned with the writes in writeToParcel. No
 * presence ints are needed because the Parcel carries a null string by itself.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

class PrebookingReceipt(
    val registrationPlate: String?,
    val local: String?,
    val title: String?,
    val subtitle: String?,
    val initialDateTime: String?,
    val finishDateTime: String?,
    val type: String?,
    val calendarType: String?,
    val status: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrebookingReceipt> = object : Parcelable.Creator<PrebookingReceipt> {
            override fun createFromParcel(source: Parcel): PrebookingReceipt {
                // Dates and status stay raw strings, with no parsing or checking on the way in or
                // out.
                return PrebookingReceipt(
                    registrationPlate = source.readString(),
                    local = source.readString(),
                    title = source.readString(),
                    subtitle = source.readString(),
                    initialDateTime = source.readString(),
                    finishDateTime = source.readString(),
                    type = source.readString(),
                    calendarType = source.readString(),
                    status = source.readString()
                )
            }
            override fun newArray(size: Int): Array<PrebookingReceipt?> {
                return arrayOfNulls(size)
            }
        }
    }
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(registrationPlate)
        dest.writeString(local)
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(initialDateTime)
        dest.writeString(finishDateTime)
        dest.writeString(type)
        dest.writeString(calendarType)
        dest.writeString(status)
    }
}
