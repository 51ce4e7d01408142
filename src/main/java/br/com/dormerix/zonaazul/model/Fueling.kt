/*
 * Carries one fueling record, its per-field update permissions and an optional list of questions
 * through an Android Parcel. writeToParcel flattens the properties in a fixed order, and
 * CREATOR.createFromParcel reads them back in exactly that order, so the two must always be
 * changed together. Nullable values that Parcel cannot mark as null on its own get a leading int
 * flag: 0 for absent, 1 for present and followed by the value.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

class Fueling(
        val id: Long? = null,
        val date: String? = null,
        val fuelType: String? = null,
        var fuelSubtype: FuelType? = null,
        var quantity: String? = null,
        val measurement: String? = null,
        var total: String? = null,
        var odometer: String? = null,
        val gasStationBrand: GasStationBrand? = null,
        val gasStation: GasStation? = null,

        val canUpdateOdometer: Boolean = false,
        val canUpdateFuelType: Boolean = false,
        val canUpdateFuelSubtype: Boolean = false,
        val canUpdateTotal: Boolean = false,
        val canUpdateQuantity: Boolean = false,
        val canUpdateGasStationId: Boolean = false,
        val canUpdateGasStationBrand: Boolean = false,
        val fields: List<FuelQuestion>? = null
): Sticky(), Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcel has no nullable long, so a presence flag comes before the value. A null id writes
        // just 0, while id 42 writes 1 and then 42.
        when (id) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeLong(id)
            }
        }
        dest.writeString(date)
        dest.writeString(fuelType)
        // writeParcelable stores the subtype's class name ahead of its data and handles null
        // itself, so no manual flag is needed here. The reader must pass a class loader that can
        // find that class.
        dest.writeParcelable(fuelSubtype, flags)
        dest.writeString(quantity)
        dest.writeString(measurement)
        dest.writeString(total)
        dest.writeString(odometer)
        when (gasStationBrand) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                // The brand is written inline with no class name, so the reader has to call
                // GasStationBrand.CREATOR directly instead of readParcelable.
                gasStationBrand.writeToParcel(dest, flags)
            }
        }
        when (gasStation) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                gasStation.writeToParcel(dest, flags)
            }
        }
        // Booleans are stored as ints, 1 for true and 0 for false. On reading, any nonzero value
        // counts as true.
        dest.writeInt(if (canUpdateOdometer) 1 else 0)
        dest.writeInt(if (canUpdateFuelType) 1 else 0)
        dest.writeInt(if (canUpdateFuelSubtype) 1 else 0)
        dest.writeInt(if (canUpdateTotal) 1 else 0)
        dest.writeInt(if (canUpdateQuantity) 1 else 0)
        dest.writeInt(if (canUpdateGasStationId) 1 else 0)
        dest.writeInt(if (canUpdateGasStationBrand) 1 else 0)
        // The list is written as a flag, then its size, then each question in turn, which keeps
        // null apart from empty. A null list writes 0, an empty list writes 1 and 0, and two
        // questions write 1, 2 and then both entries.
        when (fields) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(fields.size)
                for (field in fields) {
                    field.writeToParcel(dest, flags)
                }
            }
        }
    }

    /**
     * Returns 0, declaring that this parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Fueling> {
        override fun createFromParcel(parcel: Parcel): Fueling {
            // Kotlin evaluates named arguments in the order they appear, which is what lines each
            // read up with the matching write. Moving an argument would shift every later read.
            return Fueling(
                    id = when (parcel.readInt()) {
                        0 -> null
                        else -> parcel.readLong()
                    },
                    date = parcel.readString(),
                    fuelType = parcel.readString(),
                    fuelSubtype = parcel.readParcelable(Fueling::class.java.classLoader),
                    quantity = parcel.readString(),
                    measurement = parcel.readString(),
                    total = parcel.readString(),
                    odometer = parcel.readString(),
                    gasStationBrand = when (parcel.readInt()) {
                        0 -> null
                        else -> GasStationBrand.CREATOR.createFromParcel(parcel)
                    },
                    gasStation = when (parcel.readInt()) {
                        0 -> null
                        else -> GasStation.CREATOR.createFromParcel(parcel)
                    },
                    canUpdateOdometer = parcel.readInt() != 0,
                    canUpdateFuelType = parcel.readInt() != 0,
                    canUpdateFuelSubtype = parcel.readInt() != 0,
                    canUpdateTotal = parcel.readInt() != 0,
                    canUpdateQuantity = parcel.readInt() != 0,
                    canUpdateGasStationId = parcel.readInt() != 0,
                    canUpdateGasStationBrand = parcel.readInt() != 0,
                    fields = when (parcel.readInt()) {
                        0 -> null
                        else -> {
                            val size = parcel.readInt()
                            // The size read back presizes the list, and the loop then consumes
                            // exactly that many FuelQuestion records before the parcel moves on to
                            // whatever follows.
                            val list = ArrayList<FuelQuestion>(size)
                            repeat(size) {
                                list.add(FuelQuestion.CREATOR.createFromParcel(parcel))
                            }
                            list
                        }
                    }
            )
        }

        /**
         * Supplies a null-filled array of the requested length for Parcel's array reading.
         */
        override fun newArray(size: Int): Array<Fueling?> = arrayOfNulls(size)
    }


}
