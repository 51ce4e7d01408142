/*
 * Pairs a series of chart values with a caption and parcels them, the float array first and the
 * text second.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

class CarValuationChart(
        val chart: FloatArray?,
        val text: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloatArray(chart)
        dest.writeString(text)
    }

    class Creator : Parcelable.Creator<CarValuationChart> {
        override fun createFromParcel(parcel: Parcel): CarValuationChart {
            // createFloatArray reads the length that writeFloatArray stored, so a null chart comes
            // back null and an empty one comes back empty.
            return CarValuationChart(parcel.createFloatArray(), parcel.readString())
        }

        override fun newArray(size: Int): Array<CarValuationChart?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CarValuationChart> = Creator()
    }
}
