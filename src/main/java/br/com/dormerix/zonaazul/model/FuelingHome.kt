/*
 * Bundles optional info, a service-availability flag, a pending order and a session id so they can
 * pass through a Parcel. Every property may be null, and createFromParcel mirrors the write order
 * field by field.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

data class FuelingHome(
        val info: FuelingInfo? = null,
        val serviceUnavailable: Boolean? = null,
        val pendingOrder: Order? = null,
        val sessionId: Long? = null
): Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        when (info) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                info.writeToParcel(dest, flags)
            }
        }
        // A nullable Boolean takes two ints so that all three states survive. Null writes 0, false
        // writes 1 then 0, and true writes 1 then 1.
        when (serviceUnavailable) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(if (serviceUnavailable) 1 else 0)
            }
        }
        // The order goes through writeParcelable, which stores its class name and handles null, so
        // it is read back with readParcelable using this class's loader.
        dest.writeParcelable(pendingOrder, flags)
        when (sessionId) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeLong(sessionId)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FuelingHome> {
        override fun createFromParcel(parcel: Parcel): FuelingHome {
            return FuelingHome(
                    info = when (parcel.readInt()) {
                        0 -> null
                        else -> FuelingInfo.createFromParcel(parcel)
                    },
                    serviceUnavailable = when (parcel.readInt()) {
                        0 -> null
                        else -> parcel.readInt() != 0
                    },
                    pendingOrder = parcel.readParcelable(FuelingHome::class.java.classLoader),
                    sessionId = when (parcel.readInt()) {
                        0 -> null
                        else -> parcel.readLong()
                    }
            )
        }

        override fun newArray(size: Int): Array<FuelingHome?> = arrayOfNulls(size)
    }


}
