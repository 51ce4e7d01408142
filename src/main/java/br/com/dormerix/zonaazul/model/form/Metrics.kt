/*
 * Parcelable holder for three optional strings naming a screen, a field and an event, each written
 * and read as a plain string.
 */
package br.com.dormerix.zonaazul.model.form

import android.os.Parcel
import android.os.Parcelable

class Metrics(
        val screenId: String? = null,
        val fieldName: String? = null,
        val eventName: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcel reads are positional, so this order must match the named arguments in
        // createFromParcel. Swapping two writes would swap screenId and fieldName on the other
        // side.
        dest.writeString(screenId)
        dest.writeString(fieldName)
        dest.writeString(eventName)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Metrics> = object : Parcelable.Creator<Metrics> {
            override fun createFromParcel(source: Parcel): Metrics = Metrics(
                    screenId = source.readString(),
                    fieldName = source.readString(),
                    eventName = source.readString()
            )

            override fun newArray(size: Int): Array<Metrics?> = arrayOfNulls(size)
        }
    }
}
