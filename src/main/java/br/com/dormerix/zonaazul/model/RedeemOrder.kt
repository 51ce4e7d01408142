/*
 * Holds a typed message plus an optional Order and passes it between Android components as a
 * Parcelable. writeToParcel and CREATOR must handle the three fields in the same order.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

data class RedeemOrder(
        val type: String?,
        val message: String?,
        val data: Order?
) : Parcelable {

    /**
     * Writes type, message, then data; createFromParcel reads them back in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(message)
        parcel.writeParcelable(data, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RedeemOrder> {
        override fun createFromParcel(parcel: Parcel): RedeemOrder {
            return RedeemOrder(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readParcelable(RedeemOrder::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<RedeemOrder?> {
            return arrayOfNulls(size)
        }
    }
}
