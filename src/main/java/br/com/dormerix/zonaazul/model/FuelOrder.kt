/*
 * Flattens an order's nullable fields into a Parcel and rebuilds them through CREATOR, so
 * writeToParcel and createFromParcel must keep the same field order. Each nullable non-string
 * field is preceded by an int flag, 0 for null and 1 for present. Nested HistoryReceipt and
 * OdometerSheet values are written inline by their own writeToParcel and read back through their
 * own CREATOR.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

class FuelOrder(
	val id: Long?,
	val status: String?,
	val total: Float?,
	val title: String?,
	val message: String?,
	val receipt: HistoryReceipt?,
	val npsReview: Boolean?,
	val showBrandAmbassador: Boolean?,
	val showOdometerSheet: OdometerSheet?
) : Parcelable {

	override fun describeContents() = 0

	override fun writeToParcel(parcel: Parcel, i: Int) {
		parcel.apply {
			// Flag then value: an id of 42 writes 1 then 42, while null writes only 0, so the
			// reader must test the flag before reading a long.
			if (id == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeLong(id)
			}
			// writeString stores null itself, so strings need no flag.
			writeString(status)
			if (total == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeFloat(total)
			}
			writeString(title)
			writeString(message)

			if (receipt == null) {
				writeInt(0)
			} else {
				writeInt(1)
				receipt.writeToParcel(this, i)
			}

			if (npsReview == null) {
				writeInt(0)
			} else {
				writeInt(1)
				// A present Boolean takes a second int, so false writes 1 then 0, unlike null,
				// which writes a single 0.
				writeInt(if (npsReview) 1 else 0)
			}

			if (showBrandAmbassador == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(if (showBrandAmbassador) 1 else 0)
			}

			if (showOdometerSheet == null) {
				writeInt(0)
			} else {
				writeInt(1)
				showOdometerSheet.writeToParcel(this, i)
			}
		}
	}

	companion object {
		@JvmField val CREATOR: Parcelable.Creator<FuelOrder> = object
			: Parcelable.Creator<FuelOrder> {
			// Kotlin evaluates the arguments left to right, so the reads run in write order;
			// reordering the constructor parameters would misalign the stream.
			override fun createFromParcel(parcel: Parcel) = FuelOrder(
				if (parcel.readInt() != 0) parcel.readLong() else null,
				parcel.readString(),
				if (parcel.readInt() != 0) parcel.readFloat() else null,
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt() != 0) HistoryReceipt.CREATOR.createFromParcel(parcel) else null,
				if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
				if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
				if (parcel.readInt() != 0) OdometerSheet.CREATOR.createFromParcel(parcel) else null
			)

			override fun newArray(i: Int) = arrayOfNulls<FuelOrder>(i)
		}
	}


}
