/*
 * Parcels the remaining OTP time and whether the number may be changed, and keeps both fields
 * nullable across the round trip through Creator.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

class OTPAuth(
    val remainingTime: Long?,
    var canChangeNumber: Boolean?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (this.remainingTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(this.remainingTime)
        }
        // The Boolean? is written as a presence flag plus a value, so null writes 0, false writes
        // 1,0 and true writes 1,1. createFromParcel reads them the same way to restore all three
        // states.
        if (this.canChangeNumber == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.canChangeNumber!!) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<OTPAuth> {
        override fun createFromParcel(parcel: Parcel): OTPAuth =
            OTPAuth(
                if (parcel.readInt() == 0) null else {
                    parcel.readLong()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                },
            )

        override fun newArray(size: Int): Array<OTPAuth?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OTPAuth> = Creator()
    }
}
