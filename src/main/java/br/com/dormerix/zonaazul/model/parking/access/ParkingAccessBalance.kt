/*
 * Parcels a nullable count and a vehicle type. The count goes first, behind a presence flag, then
 * the type string, and the Creator reads them back in that same order.
 */
package br.com.dormerix.zonaazul.model.parking.access

import android.os.Parcel
import android.os.Parcelable

class ParkingAccessBalance(
    var quantity: Int? = null,
    var vehicleType: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 0 marks a null quantity, otherwise 1 and the value follow
        val quantity = this.quantity
        if (quantity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(quantity)
        }
        dest.writeString(vehicleType)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<ParkingAccessBalance> {
        override fun createFromParcel(parcel: Parcel): ParkingAccessBalance =
            ParkingAccessBalance(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )

        override fun newArray(size: Int): Array<ParkingAccessBalance?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParkingAccessBalance> = Creator()
    }
}
