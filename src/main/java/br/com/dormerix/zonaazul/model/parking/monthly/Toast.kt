/*
 * Parcelable message record with a style, title, text, call-to-action and two optional numeric
 * ids. writeToParcel and Creator.createFromParcel walk the six fields in the same order. The
 * strings are written directly, while number and credentialId each get an int flag and are read
 * back as null when it is 0.
 */
package br.com.dormerix.zonaazul.model.parking.monthly

import android.os.Parcel
import android.os.Parcelable
import br.com.dormerix.zonaazul.model.LongParcels

data class Toast(
        val style: String? = null,
        val title: String? = null,
        val number: Long? = null,
        val text: String? = null,
        val callToAction: String? = null,
        val credentialId: Long? = null
): Parcelable {
    companion object  {
        @JvmField
        val CREATOR: Parcelable.Creator<Toast> = Creator()
    }
    class Creator: Parcelable.Creator<Toast> {
        override fun createFromParcel(parcel: Parcel) = Toast(
            parcel.readString(),
            parcel.readString(),
            when {
                // A 0 flag here means the next slot holds text, not a long.
                parcel.readInt() == 0 -> null
                else -> parcel.readLong()
            },
            parcel.readString(),
            parcel.readString(),
            when {
                // This is the last field of the record, so nothing is read after it.
                parcel.readInt() == 0 -> null
                else -> parcel.readLong()
            }
        )
        override fun newArray(size: Int) = arrayOfNulls<Toast?>(size)
    }
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable values are preceded by an int flag: 0 for null, 1 for present
        dest.writeString(style)
        dest.writeString(title)
        // Both number and credentialId are Long values written the same way, so reordering them on
        // only one side would silently exchange their values instead of failing.
        when (number) {
            null -> dest.writeInt(0)
            else -> LongParcels.writeLongField(dest, 1, number)
        }
        dest.writeString(text)
        dest.writeString(callToAction)
        when (credentialId) {
            null -> dest.writeInt(0)
            else -> LongParcels.writeLongField(dest, 1, credentialId)
        }
    }
}
