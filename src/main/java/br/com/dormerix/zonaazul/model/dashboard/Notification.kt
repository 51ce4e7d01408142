/*
 * Holds a notification text with text and background theme colors. It parcels the text as a string
 * and each color as a nested Parcelable. Creator reads them back in the same order.
 */
package br.com.dormerix.zonaazul.model.dashboard

import android.os.Parcel
import android.os.Parcelable
import br.com.dormerix.zonaazul.model.ThemeColor

data class Notification(
    val text: String?,
    val textColor: ThemeColor?,
    val backgroundColor: ThemeColor?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        // writeParcelable records the object's class name, or a null marker, before the object
        // itself. No manual presence flag is needed here, but reading requires a class loader.
        dest.writeParcelable(textColor, flags)
        dest.writeParcelable(backgroundColor, flags)
    }

    class Creator : Parcelable.Creator<Notification> {
        override fun createFromParcel(parcel: Parcel): Notification {
            return Notification(
                parcel.readString(),
                parcel.readParcelable(Notification::class.java.classLoader),
                parcel.readParcelable(Notification::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<Notification?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Notification> = Creator()
    }
}
