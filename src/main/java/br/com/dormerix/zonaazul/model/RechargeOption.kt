/*
 * Describes one recharge choice, an optional value and fee plus detail text, and parcels it in the
 * order value, fee, detail.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

data class RechargeOption(
		val value:Float? = null,
		val fee:Float? = null,
		val detail:String? = null
) : Parcelable {
	override fun describeContents():Int = 0
	
	class Creator : Parcelable.Creator<RechargeOption> {
		override fun createFromParcel(parcel:Parcel):RechargeOption =
				RechargeOption(
					if (parcel.readInt() == 0) null else parcel.readFloat(),
					if (parcel.readInt() == 0) null else parcel.readFloat(),
					parcel.readString()
				)
		
		override fun newArray(size:Int):Array<RechargeOption?> = arrayOfNulls(size)
	}

	/**
	 * Each float gets its own 0/1 presence marker, so a null value with a fee of 2.0 writes 0,
	 * then 1 and 2.0, then the detail string, exactly as createFromParcel consumes it.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		if (value == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeFloat(value)
		}
		if (fee == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeFloat(fee)
		}
		dest.writeString(detail)
	}

	companion object {
		@JvmField val CREATOR:Parcelable.Creator<RechargeOption> = Creator()
	}
}
