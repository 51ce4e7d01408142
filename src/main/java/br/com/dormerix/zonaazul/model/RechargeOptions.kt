/*
 * Groups a titled list of recharge options and parcels it as title, subtitle, then the list; each
 * option is written through its own writeToParcel and read through RechargeOption.CREATOR, so both
 * classes must agree on the per-option layout.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class RechargeOptions(
		val title:String? = null,
		val subtitle:String? = null,
		val options:List<RechargeOption>? = null
) : Parcelable {
	override fun describeContents():Int = 0
	
	class Creator : Parcelable.Creator<RechargeOptions> {
		override fun createFromParcel(parcel:Parcel):RechargeOptions {
			val title = parcel.readString()
			val subtitle = parcel.readString()
			// Null marker, then the element count, then each option without per-element markers
			val options = if (parcel.readInt() == 0) null else {
				val size = parcel.readInt()
				// Capacity comes from the count just read; an empty list writes marker 1 and size
				// 0, so it reads back as an empty list, not null.
				val list = ArrayList<RechargeOption>(size)
				repeat(size) { list.add(RechargeOption.CREATOR.createFromParcel(parcel)) }
				list
			}
			return RechargeOptions(title, subtitle, options)
		}
		
		override fun newArray(size:Int):Array<RechargeOptions?> = arrayOfNulls(size)
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(title)
		dest.writeString(subtitle)
		if (options == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(options.size)
			for (option in options) {
				option.writeToParcel(dest, flags)
			}
		}
	}

	companion object {
		@JvmField val CREATOR:Parcelable.Creator<RechargeOptions> = Creator()
	}
}
