/*
 * Carries a tag's title and two color strings through a Parcel, written and read in the same
 * order. The constructor has no defaults, so all three values must be passed, even when null.
 */
package br.com.dormerix.zonaazul.model.booking

import android.os.Parcel
import android.os.Parcelable

class BookingTag(
    val title: String?,
    val titleColor: String?,
    val backgroundColor: String?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(titleColor)
        dest.writeString(backgroundColor)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BookingTag> {
            // Reads run in argument order, matching title, titleColor and backgroundColor as
            // written.
            override fun createFromParcel(parcel: Parcel) = BookingTag(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<BookingTag?>(size)
        }
    }
}
