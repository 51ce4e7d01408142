/*
 * Carries a call-to-action text and an optional list of garages, copied through a Parcel in one
 * fixed order: the string, then a presence flag, then a count, then each garage.
 * Creator.createFromParcel reads them back in that same order.
 */
package br.com.dormerix.zonaazul.model.parking.monthly

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class ParkingMonthlyMigration(

    val callToAction: String? = null,

    val garages: List<ParkingGarage>? = null,

) : Parcelable {

    override fun describeContents(): Int = 0

    // A nullable list is preceded by a presence flag (0 = null, 1 = present) and its size
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(callToAction)
        if (garages == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(garages.size)
            garages.forEach { it.writeToParcel(this, flags) }
        }
    }

    class Creator : Parcelable.Creator<ParkingMonthlyMigration> {

        override fun createFromParcel(source: Parcel) = with(source) {
            ParkingMonthlyMigration(
                callToAction = readString(),
                garages = if (readInt() == 0) null else {
                    val size = readInt()
                    val list = ArrayList<ParkingGarage>(size)
                    // Each garage is rebuilt from the parcel's current position, so the size
                    // garages are read back one after another in the order they were written.
                    repeat(size) { list.add(parcelableCreator<ParkingGarage>().createFromParcel(this)) }
                    list
                },
            )
        }

        override fun newArray(size: Int): Array<ParkingMonthlyMigration?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParkingMonthlyMigration> = Creator()
    }
}
