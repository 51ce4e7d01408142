/*
 * Passes an optional title and subtitle between Android components as a Parcelable, writing and
 * reading the two strings in one fixed order.
 */
package br.com.dormerix.zonaazul.model.parking.monthly

import android.os.Parcel
import android.os.Parcelable

data class PlanSubscriptionInfo(
	val title: String? = null,
	val subtitle: String? = null
) : Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(title)
		dest.writeString(subtitle)
	}

	class Creator : Parcelable.Creator<PlanSubscriptionInfo> {

		override fun createFromParcel(parcel: Parcel): PlanSubscriptionInfo {
			// Kotlin evaluates arguments left to right, so the first readString fills title to
			// match the write order above, and a null string comes back as null.
			return PlanSubscriptionInfo(parcel.readString(), parcel.readString())
		}

		override fun newArray(size: Int): Array<PlanSubscriptionInfo?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField val CREATOR: Parcelable.Creator<PlanSubscriptionInfo> = Creator()
	}
}
