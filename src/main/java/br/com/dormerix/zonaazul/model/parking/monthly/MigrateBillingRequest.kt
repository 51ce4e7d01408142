package br.com.dormerix.zonaazul.model.parking.monthly

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import java.util.ArrayList

/**
 * Request to migrate to monthly parking billing.
 *
 * @property garageId Garage id to create the monthly parking.
 * @property planId Monthly parking plan id.
 * @property vehicles A list of registered vehicles.
 * @property billingDay Monthly parking billing day.
 * @property municipalTaxNumber Municipal tax number.
 */
data class MigrateBillingRequest(
    val garageId: Int,
    val planId: Int,
    val vehicles: List<MonthlyParkingVehicle>,
    val billingDay: Int,
    val municipalTaxNumber: String? = null
): Parcelable {

    /**
     * The vehicle list sits between planId and billingDay, so readVehicles must consume exactly
     * the count it wrote before billingDay is read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        readVehicles(parcel),
        parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(garageId)
        parcel.writeInt(planId)
        // Vehicles are written inline after a count, with no null marker, so the list itself must
        // never be null; two vehicles give 2 followed by two vehicle bodies.
        parcel.writeInt(vehicles.size)
        for (vehicle in vehicles) {
            vehicle.writeToParcel(parcel, flags)
        }
        parcel.writeInt(billingDay)
        parcel.writeString(municipalTaxNumber)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MigrateBillingRequest> {
        override fun createFromParcel(parcel: Parcel) =
            MigrateBillingRequest(parcel)
        override fun newArray(size: Int) = arrayOfNulls<MigrateBillingRequest>(size)

        /**
         * Entries are rebuilt through MonthlyParkingVehicle.CREATOR directly, which must read
         * exactly what that class's writeToParcel wrote, or every later field is misread.
         */
        private fun readVehicles(parcel: Parcel): List<MonthlyParkingVehicle> {
            val size = parcel.readInt()
            val list = ArrayList<MonthlyParkingVehicle>(size)
            for (i in 0 until size) {
                list.add(parcelableCreator<MonthlyParkingVehicle>().createFromParcel(parcel))
            }
            return list
        }
    }

}
