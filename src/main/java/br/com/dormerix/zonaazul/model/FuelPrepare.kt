/*
 * Parcels a preparation step's texts, preferred payment method, optional session id and
 * store-locator flag, and rebuilds them through CREATOR in the same order. It also nests STATUS
 * string constants and the Action and BadgeStyle enums.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

class FuelPrepare(
	val title: String?,
	val text: String?,
	val actionLabel: String?,
	val action: String?,
	val badgeStyle: String?,
	val preferredPaymentMethod: PaymentMethod?,
	val sessionId: Long?,
	val showStoreLocator: Boolean
) : Parcelable {
	override fun describeContents() = 0

	override fun writeToParcel(parcel: Parcel, i: Int) {
		parcel.apply {
			writeString(title)
			writeString(text)
			writeString(actionLabel)
			writeString(action)
			writeString(badgeStyle)
			// writeParcelable records the object's class, so readParcelable with this class's
			// loader can rebuild it; a null value is handled by the Parcel itself.
			writeParcelable(preferredPaymentMethod, i)
			// Uses a 0/1 presence flag; the reader tests == 0 for null, the same rule seen from
			// the other side.
			if (sessionId == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeLong(sessionId)
			}
			// A non-null Boolean is one int with no flag: true is 1, false is 0.
			writeInt(if (showStoreLocator) 1 else 0)
		}
	}

	object STATUS {
		const val LOCATION = "LOCATION"
		const val PAYMENT = "PAYMENT"
		const val READY = "READY"
	}

	enum class Action {
		SKIP,
		VALIDATE_CARD,
		ADD_CARD,
		ADD_BALANCE
	}

	enum class BadgeStyle {
		OK,
		WARNING,
		ADD
	}

	companion object {
		@JvmField val CREATOR: Parcelable.Creator<FuelPrepare> = object
			: Parcelable.Creator<FuelPrepare> {
			override fun createFromParcel(parcel: Parcel) = FuelPrepare(
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readParcelable(FuelPrepare::class.java.classLoader),
				if (parcel.readInt() == 0) null else parcel.readLong(),
				parcel.readInt() != 0
			)

			override fun newArray(i: Int) = arrayOfNulls<FuelPrepare>(i)
		}
	}

}
