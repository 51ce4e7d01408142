/*
 * Moves a nullable session id and three nullable strings through an Android Parcel, and its nested
 * Creator reads them back in the same fixed order.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

data class OdometerSheet(
    val sessionId: Long?,
    val title: String?,
    val text: String?,
    val actionLabel: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 0 marks a missing sessionId; otherwise a 1 and the value follow
        if (sessionId == null) {
            dest.writeInt(0)
        }
        else {
            // createFromParcel reads an int and then a long at this point, so this call must write
            // exactly that pair.
            LongParcels.writeLongField(dest, 1, sessionId)
        }
        // The strings go in the order title, text, actionLabel, which must match the order they
        // are read.
        dest.writeString(title)
        dest.writeString(text)
        dest.writeString(actionLabel)
    }

    class Creator : Parcelable.Creator<OdometerSheet> {
        override fun createFromParcel(parcel: Parcel): OdometerSheet {
            // Kotlin evaluates the arguments left to right, so the flag, the optional long and the
            // three strings are taken in the order they were written.
            return OdometerSheet(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OdometerSheet?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which is how the Android Parcelable mechanism
         * finds it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<OdometerSheet> = Creator()
    }
}
