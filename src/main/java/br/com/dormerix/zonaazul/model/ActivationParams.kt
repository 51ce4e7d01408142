/*
 * Bundles the optional inputs for an activation (ids, type, location, product, vehicle, schedule
 * and a reparking flag) and flattens them into a Parcel so they can travel between Android
 * components. writeToParcel emits the fields in declaration order, and the Parcel constructor
 * reads them back in that same order. The two must change together, because a mismatch shifts
 * every later read.
 */
package br.com.dormerix.zonaazul.model

import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class ActivationParams(
        val activationId: Long? = null,
        val activationType: String? = null,
        val location: Location? = null,
        val locationId: String? = null,
        val quantity: Int? = null,
        val selectedZoneTypeId: Long? = null,
        val product: Product? = null,
        val vehicleId: Long? = null,
        val udid: String? = null,
        val scheduledAt: Date? = null,
        val microInsuranceProductId: Long? = null,
        val reparking: Boolean = false) : Parcelable {

    // Nullable numbers are stored as a presence flag (0/1) followed by the value
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readString(),
            parcel.readParcelable(ActivationParams::class.java.classLoader),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readParcelable(ActivationParams::class.java.classLoader),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readString(),
            parcel.readSerializable() as Date?,
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readInt() != 0) {
    }

    /**
     * Example: activationId = 5 writes int 1 then long 5, while activationId = null writes only
     * int 0 and the reader skips its readLong.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (activationId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(activationId)
        }
        parcel.writeString(activationType)
        // Location and Product are written as nested Parcelables, and the reader loads them with
        // this class's class loader.
        parcel.writeParcelable(location, flags)
        parcel.writeString(locationId)
        if (quantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(quantity)
        }
        if (selectedZoneTypeId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(selectedZoneTypeId)
        }
        parcel.writeParcelable(product, flags)
        if (vehicleId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(vehicleId)
        }
        parcel.writeString(udid)
        // The Date goes through Java serialization, and a null date is written and read back as
        // null.
        parcel.writeSerializable(scheduledAt)
        if (microInsuranceProductId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(microInsuranceProductId)
        }
        // The non-null Boolean has no presence flag: true is stored as 1 and false as 0, and any
        // nonzero int reads back as true.
        parcel.writeInt(if (reparking) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The named companion CREATOR provides the static field Android looks up when unparceling, and
     * it hands off to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<ActivationParams> {
        override fun createFromParcel(parcel: Parcel): ActivationParams {
            return ActivationParams(parcel)
        }

        override fun newArray(size: Int): Array<ActivationParams?> {
            return arrayOfNulls(size)
        }
    }
}
