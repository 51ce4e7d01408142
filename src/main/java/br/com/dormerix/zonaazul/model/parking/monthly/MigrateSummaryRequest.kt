/*
 * Carries a request for a monthly parking migration summary between Android components as a
 * Parcelable. writeToParcel flattens the fields, the nullable discounts list, the vehicles and the
 * nested address into a Parcel. Creator rebuilds the object by reading the same values back in the
 * same order.
 */
package br.com.dormerix.zonaazul.model.parking.monthly

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class MigrateSummaryRequest(
    val garageId: Int,
    val planId: Int,
    val planValue: Float,
    val discounts: List<Discount>? = null,
    val vehicles: List<MonthlyParkingVehicle>,
    val address: Address,
    val billingDay: Int,
    val value: Float,
    val protocol: String,
    val municipalTaxNumber: String? = null
): Parcelable {
    override fun describeContents() = 0
    /**
     * createFromParcel reads fields in exactly this order, so adding, removing or reordering any
     * field means changing both methods together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(garageId)
            writeInt(planId)
            writeFloat(planValue)

            // presence flag, then size and items
            if (discounts == null) writeInt(0)
            else {
                // Two discounts write 1, 2, then each discount's data. Null writes only 0, so an
                // empty list (1, 0) comes back as empty, not null.
                writeInt(1)
                writeInt(discounts.size)
                discounts.forEach { it.writeToParcel(dest, flags) }
            }

            // Vehicles needs no presence flag because the property is non-null.
            writeInt(vehicles.size)
            vehicles.forEach { it.writeToParcel(dest, flags) }

            address.writeToParcel(dest, flags)
            writeInt(billingDay)
            writeFloat(value)
            writeString(protocol)
            writeString(municipalTaxNumber)
        }
    }

    class Creator : Parcelable.Creator<MigrateSummaryRequest> {
        override fun createFromParcel(parcel: Parcel): MigrateSummaryRequest = with(parcel) {
            MigrateSummaryRequest(
                readInt(), readInt(), readFloat(),
                if (readInt() == 0) null else List(readInt()) { Discount.CREATOR.createFromParcel(this) },
                List(readInt()) { parcelableCreator<MonthlyParkingVehicle>().createFromParcel(this) },
                parcelableCreator<Address>().createFromParcel(this),
                readInt(), readFloat(), readString()!!, readString()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<MigrateSummaryRequest>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MigrateSummaryRequest> = Creator()
    }
}
