/*
 * Holds three optional strings (title, subtitle and canceled) and moves them through an Android
 * Parcel. Creator.createFromParcel reads them back in exactly the order writeToParcel writes them.
 */
package br.com.dormerix.zonaazul.model.parking.monthly

import android.os.Parcel
import android.os.Parcelable

data class CancellationStatus(
    val title: String? = null,
    val subtitle: String? = null,
    val canceled: String? = null,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(canceled)
    }

    override fun describeContents(): Int = 0

    class Creator : android.os.Parcelable.Creator<CancellationStatus> {
        override fun createFromParcel(parcel: Parcel) = CancellationStatus(
            title = parcel.readString(),
            subtitle = parcel.readString(),
            canceled = parcel.readString(),
        )

        override fun newArray(size: Int) = arrayOfNulls<CancellationStatus>(size)
    }

    companion object {
        @JvmField val CREATOR: android.os.Parcelable.Creator<CancellationStatus> = Creator()
    }
}
