/*
 * Holds one dashboard message and flattens it into a Parcel. The strings and the date use Parcel
 * calls that accept null directly. The badge and read flag are guarded by explicit presence
 * markers. Creator reads the values back in exactly the write order.
 */
package br.com.dormerix.zonaazul.model.dashboard

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class Message(
    val badge: Badge? = null,
    val title: String? = null,
    val text: String? = null,
    val date: Date? = null,
    val targetUrl: String? = null,
    val read: Boolean? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (badge == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            badge.writeToParcel(dest, flags)
        }
        dest.writeString(title)
        dest.writeString(text)
        // The date is stored through Java serialization, and readSerializable casts it back to
        // Date?.
        dest.writeSerializable(date)
        dest.writeString(targetUrl)
        // Presence flag, then the boolean as 0/1
        if (read == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // For example, read = false writes 1, 0 and read = null writes only 0. On reading, 1,
            // 0 gives a nonzero flag, then 0 != 0, which is false.
            dest.writeInt(if (read) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<Message> {
        override fun createFromParcel(parcel: Parcel) = Message(
            if (parcel.readInt() == 0) null else Badge.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            parcel.readSerializable() as Date?,
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null
        )

        override fun newArray(size: Int): Array<Message?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Message> = Creator()
    }
}
