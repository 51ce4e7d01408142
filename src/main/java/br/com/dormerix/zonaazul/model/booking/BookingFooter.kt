/*
 * Pairs a footer text with an optional ThemeColor and parcels them text first, color second,
 * matching the order Creator reads.
 */
package br.com.dormerix.zonaazul.model.booking

import android.os.Parcel
import android.os.Parcelable
import br.com.dormerix.zonaazul.model.ThemeColor

class BookingFooter(
    val text: String?,
    val color: ThemeColor?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        // writeParcelable stores the color's class name with it and handles null, so no presence
        // flag is needed. The reader resolves that class through BookingFooter's class loader.
        dest.writeParcelable(color, flags)
    }

    class Creator : Parcelable.Creator<BookingFooter> {
        override fun newArray(size: Int) = arrayOfNulls<BookingFooter?>(size)

        override fun createFromParcel(source: Parcel) = BookingFooter(
            source.readString(),
            source.readParcelable<ThemeColor>(BookingFooter::class.java.classLoader)
        )
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<BookingFooter> = Creator()
    }
}
