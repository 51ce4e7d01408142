/*
 * Pair of nullable strings passed through a Parcel in the order text, then message. The named
 * arguments in createFromParcel only label the values; the order of the readString calls must
 * still match writeToParcel.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class MessageValet(
    val text: String?,
    val message: String?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeString(message)
    }
    companion object CREATOR : Parcelable.Creator<MessageValet> {
        override fun createFromParcel(parcel: Parcel): MessageValet {
            return MessageValet(
                text = parcel.readString(),
                message = parcel.readString()
            )
        }
        override fun newArray(size: Int): Array<MessageValet?> {
            return arrayOfNulls(size)
        }
    }
}
