/*
 * Wraps a single optional recharge amount so it can be passed as a Parcelable.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

data class Recharge(
		val amount:Float?
) : Parcelable {
	override fun describeContents():Int = 0
	
	class Creator : Parcelable.Creator<Recharge> {
		override fun createFromParcel(parcel:Parcel):Recharge =
				Recharge(
					if (parcel.readInt() == 0) null else parcel.readFloat()
				)
		
		override fun newArray(size:Int):Array<Recharge?> = arrayOfNulls(size)
	}

	/**
	 * A leading int marks presence, 0 for null with nothing after it and 1 followed by the float,
	 * so 12.5 writes 1 then 12.5.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		if (amount == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeFloat(amount)
		}
	}

	companion object {
		@JvmField val CREATOR:Parcelable.Creator<Recharge> = Creator()
	}
}
