/*
 * Parcels a dashboard made of a nullable list of balances and an optional pending order, nesting
 * each element's own parceling. The writer emits a presence flag, the list size and each
 * ParkingAccessBalance, then a presence flag and the order. createFromParcel consumes that exact
 * sequence, so the two methods must change together, and CREATOR is how the platform rebuilds
 * instances.
 */
package br.com.dormerix.zonaazul.model.parking.access

import android.os.Parcel
import android.os.Parcelable

class ParkingAccessDashboard(
    var balance: List<ParkingAccessBalance>? = null,
    var pendingOrder: ParkingAccessOrder? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable values are prefixed with 0 (null) or 1 (present)
        val balance = this.balance
        if (balance == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(balance.size)
            for (item in balance) {
                item.writeToParcel(dest, flags)
            }
        }
        val pendingOrder = this.pendingOrder
        if (pendingOrder == null) {
            dest.writeInt(0)
            // Returning early is correct only while the pending order is the last field written.
            return
        }
        dest.writeInt(1)
        pendingOrder.writeToParcel(dest, flags)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<ParkingAccessDashboard> {
        override fun createFromParcel(parcel: Parcel): ParkingAccessDashboard {
            val balance: ArrayList<ParkingAccessBalance>?
            if (parcel.readInt() == 0) {
                balance = null
            } else {
                val size = parcel.readInt()
                balance = ArrayList(size)
                for (i in 0 until size) {
                    // For two balances, the parcel holds 1, then 2, then each balance's fields, so
                    // this loop calls the balance Creator twice.
                    balance.add(ParkingAccessBalance.CREATOR.createFromParcel(parcel))
                }
            }
            // A nonzero flag means the order's own fields follow. Zero means nothing else was
            // written.
            val pendingOrder =
                if (parcel.readInt() != 0) ParkingAccessOrder.CREATOR.createFromParcel(parcel) else null
            return ParkingAccessDashboard(balance, pendingOrder)
        }

        override fun newArray(size: Int): Array<ParkingAccessDashboard?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParkingAccessDashboard> = Creator()
    }
}
