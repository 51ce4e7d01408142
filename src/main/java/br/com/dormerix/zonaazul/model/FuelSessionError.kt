/*
 * Wraps one non-null session id as a Parcelable. It writes a single long and reads it back with
 * readLong, so no presence flag is needed.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

class FuelSessionError(val sessionId: Long)
	: Parcelable {

	override fun describeContents() = 0

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.apply {
			writeLong(sessionId)
		}
	}

	companion object {
		@JvmField val CREATOR: Parcelable.Creator<FuelSessionError> = object
			: Parcelable.Creator<FuelSessionError> {
			override fun createFromParcel(parcel: Parcel) = FuelSessionError(parcel.readLong())

			override fun newArray(i: Int) = arrayOfNulls<FuelSessionError>(i)
		}
	}

}
