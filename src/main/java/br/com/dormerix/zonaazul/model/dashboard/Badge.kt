/*
 * Badge carries optional text, a text colour, a background colour and a notification across
 * Android Parcels. writeToParcel and CREATOR.createFromParcel must use the same field order: the
 * text string, the two colour parcelables, then an int presence flag followed by the
 * notification's own fields when it exists.
 */
package br.com.dormerix.zonaazul.model.dashboard

import android.os.Parcel
import android.os.Parcelable

import br.com.dormerix.zonaazul.model.ThemeColor

data class Badge(val text: String? = null,
                 val textColor: ThemeColor? = null,
                 val backgroundColor: ThemeColor? = null,
                 val notification: Notification? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(text)
        writeParcelable(textColor, flags)
        writeParcelable(backgroundColor, flags)
        if (notification == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The notification is written inline through its own writeToParcel rather than
            // writeParcelable, so no class name precedes it and the reader must call
            // Notification.CREATOR directly.
            notification.writeToParcel(this, flags)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Badge> = object : Parcelable.Creator<Badge> {
            // Reads mirror the write order exactly; a flag of 0 gives a null notification without
            // reading further.
            override fun createFromParcel(source: Parcel): Badge = Badge(
                    source.readString(),
                    source.readParcelable(Badge::class.java.classLoader),
                    source.readParcelable(Badge::class.java.classLoader),
                    if (source.readInt() == 0) null else Notification.CREATOR.createFromParcel(source)
            )

            override fun newArray(size: Int): Array<Badge?> = arrayOfNulls(size)
        }
    }
}
