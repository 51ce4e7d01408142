/*
 * Holds one monthly garage plan and copies it to and from an Android Parcel by hand. writeToParcel
 * writes the fields in declaration order, and Creator.createFromParcel reads them back in that
 * same order, so the two must change together. Nested values write themselves, and are read back
 * through the CREATOR that parcelableCreator looks up for their type.
 */
package br.com.dormerix.zonaazul.model.parking.monthly

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class ParkingGaragePlans(

    val planId: Int? = null,

    val description: String? = null,

    val vehicleType: VehicleType? = null,

    val value: Float? = null,

    val formattedValue: String? = null,

    val originalFormattedValue: String? = null,

    val additionalAttributes: List<AdditionalAttributes>? = null,

    val additionalInfo: String? = null,

    val enabled: Boolean = false,

) : Parcelable {

    override fun describeContents(): Int = 0

    // Nullable values are preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // A null planId writes only [0], while planId 7 writes [1, 7], and the reader sees the 1
        // and then reads back 7.
        if (planId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(planId)
        }
        // writeString accepts null itself, so the string fields need no presence flag.
        writeString(description)
        if (vehicleType == null) {
            writeInt(0)
        } else {
            writeInt(1)
            vehicleType.writeToParcel(this, flags)
        }
        if (value == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeFloat(value)
        }
        writeString(formattedValue)
        writeString(originalFormattedValue)
        if (additionalAttributes == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The count goes ahead of the elements so the reader can size its list and read that
            // many nested records. An empty list writes [1, 0] and reads back as an empty list,
            // not as null.
            writeInt(additionalAttributes.size)
            additionalAttributes.forEach { it.writeToParcel(this, flags) }
        }
        writeString(additionalInfo)
        writeInt(if (enabled) 1 else 0)
    }

    class Creator : Parcelable.Creator<ParkingGaragePlans> {

        override fun createFromParcel(source: Parcel) = with(source) {
            // Named arguments are evaluated in the order they are written, and each conditional
            // readInt takes the flag before the value. That order must match writeToParcel
            // exactly.
            ParkingGaragePlans(
                planId = if (readInt() == 0) null else readInt(),
                description = readString(),
                vehicleType = if (readInt() == 0) null else parcelableCreator<VehicleType>().createFromParcel(this),
                value = if (readInt() == 0) null else readFloat(),
                formattedValue = readString(),
                originalFormattedValue = readString(),
                additionalAttributes = if (readInt() == 0) null else {
                    val size = readInt()
                    val list = ArrayList<AdditionalAttributes>(size)
                    repeat(size) { list.add(parcelableCreator<AdditionalAttributes>().createFromParcel(this)) }
                    list
                },
                additionalInfo = readString(),
                enabled = readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<ParkingGaragePlans?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParkingGaragePlans> = Creator()
    }
}
