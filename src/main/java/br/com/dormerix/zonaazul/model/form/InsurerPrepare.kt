/*
 * Groups an optional customer, a list of vehicles and a list of user addresses, and passes them
 * through Android parcels. Both directions use the same layout: a presence int per field, then the
 * nested object, or for a list its size followed by each element. Keeping the three fields in the
 * same order on both sides is what lets each read start at the right position.
 */
package br.com.dormerix.zonaazul.model.form

import android.os.Parcel
import android.os.Parcelable
import br.com.dormerix.zonaazul.model.UserAddress

class InsurerPrepare(val customer: InsurerCustomer?,
                     val vehicles: List<InsurerVehicle>?,
                     val addresses: List<UserAddress>?) : Parcelable {

    /**
     * Order must mirror writeToParcel: customer, vehicles, addresses, each starting with its 0 or
     * 1 flag.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt().let { if (it != 0) InsurerCustomer.CREATOR.createFromParcel(parcel) else null },
            parcel.readInt().let { if (it != 0) {
                // list is written as its size followed by each element
                val size = parcel.readInt()
                val list = ArrayList<InsurerVehicle>(size)
                for (i in 0 until size) {
                    list.add(InsurerVehicle.CREATOR.createFromParcel(parcel))
                }
                list
            } else {
                null
            }},
            parcel.readInt().let { if (it != 0) {
                val size = parcel.readInt()
                val list = ArrayList<UserAddress>(size)
                for (i in 0 until size) {
                    list.add(UserAddress.CREATOR.createFromParcel(parcel))
                }
                list
            } else {
                null
            }}) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(customer.let { if (it != null) 1 else 0 });
        if (customer != null) {
            // The customer writes its fields directly into this parcel, so InsurerCustomer.CREATOR
            // reads them back from the same spot.
            customer.writeToParcel(parcel, flags)
        }
        parcel.writeInt(vehicles.let { if (it != null) 1 else 0 });
        if (vehicles != null) {
            // Size is written only when the list is present; a null list leaves just the 0 flag.
            parcel.writeInt(vehicles.size)
            for (vehicle in vehicles) {
                vehicle.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(addresses.let { if (it != null) 1 else 0 });
        if (addresses != null) {
            parcel.writeInt(addresses.size)
            for (address in addresses) {
                address.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InsurerPrepare> {
        override fun createFromParcel(parcel: Parcel): InsurerPrepare {
            return InsurerPrepare(parcel)
        }

        override fun newArray(size: Int): Array<InsurerPrepare?> {
            return arrayOfNulls(size)
        }
    }
}
