/*
 * Carries a checkout error's reference date, message, display mode and an optional ParkingCheckout
 * through an Android Parcel. writeToParcel and CREATOR must keep the same order: three strings,
 * then an int presence flag, then the nested checkout only when the flag is 1.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

data class ParkingCheckoutError(
    val referenceDate: String?,
    val message: String?,
    val errorDisplayMode: String?,
    val data: ParkingCheckout?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ParkingCheckoutError> {
            override fun createFromParcel(parcel: Parcel) = ParkingCheckoutError(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    ParkingCheckout.CREATOR.createFromParcel(parcel)
                } else {
                    null
                }
            )
            override fun newArray(size: Int): Array<ParkingCheckoutError?> = arrayOfNulls(size)
        }
    }
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(referenceDate)
        dest.writeString(message)
        dest.writeString(errorDisplayMode)
        if (data == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            data.writeToParcel(dest, flags)
        }
    }
}
