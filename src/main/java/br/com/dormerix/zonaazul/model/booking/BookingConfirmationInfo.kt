/*
 * Carries the texts of a confirmation dialog (a title, a body and button labels, all optional) and
 * copies them through an Android Parcel. Every field is a plain string, so writeToParcel writes
 * five strings and createFromParcel reads them back by position.
 */
package br.com.dormerix.zonaazul.model.booking

import android.os.Parcel
import android.os.Parcelable

class BookingConfirmationInfo(
    val title: String? = null,
    val text: String? = null,
    val confirmButtonTitle: String? = null,
    val dismissButtonTitle: String? = null,
    val buttonTitle: String? = null
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(title)
            writeString(text)
            writeString(confirmButtonTitle)
            writeString(dismissButtonTitle)
            writeString(buttonTitle)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BookingConfirmationInfo> {
            // Constructor arguments are positional, so the five reads must stay in the declared
            // order: title, text, confirmButtonTitle, dismissButtonTitle, buttonTitle.
            override fun createFromParcel(parcel: Parcel) =
                BookingConfirmationInfo(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )

            override fun newArray(size: Int) = arrayOfNulls<BookingConfirmationInfo>(size)
        }
    }
}
