/*
 * Holds the data for one listing in a record whose fields are almost all nullable, and moves that
 * record between Android components through a Parcel. writeToParcel writes the fields in a fixed
 * order, and Creator.createFromParcel reads them back in exactly that order, so any change to one
 * method must be matched in the other. Nullable numbers, booleans, the brand and the lists are
 * preceded by an int presence flag, where 0 means null and 1 means present. Strings rely on
 * Parcel's own null handling. Nested GasStationBrand, DeviceSummary and ParkingSpaceBoard values
 * write themselves into the same parcel, and their CREATOR objects read them back.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

/**
 * parkingSpaceBoard is the only var property, so it can be replaced after construction. enabled is
 * the only non-null field and defaults to true.
 */
data class BusinessCard(
		val id: String? = null,
		val address: String? = null,
		val counter: Int? = null,
		val distance: Float? = null,
		val lat: Float? = null,
		val lng: Float? = null,
		val name: String? = null,
		val telephone: String? = null,
		val gasStationBrand: GasStationBrand? = null,
		val provider: String? = null,
		val openingTime: String? = null,
		val electricRecharging: Boolean? = null,
		val garageCode: String? = null,
		val geolocationMatch: Boolean? = null,
		val supportsPortoDiscount: Boolean? = null,
		val supportsMonthly: Boolean? = null,
		val supportsDigitalMonthly: Boolean? = null,
		val technology: String? = null,
		val technologyId: String? = null,
		val enabled: Boolean = true,
		val disabledText: String? = null,
		val devicesSummary: List<DeviceSummary>? = null,
		var parkingSpaceBoard: List<ParkingSpaceBoard>? = null

) : Parcelable {
	override fun writeToParcel(
			dest: Parcel,
			flags: Int
	) {
		dest.writeString(id)
		dest.writeString(address)
		// For example, counter = 5 writes 1 and then 5, while null writes only 0. The reader
		// therefore reads the value only when the flag is nonzero.
		if (counter == null) dest.writeInt(0) else {
			dest.writeInt(1)
			dest.writeInt(counter)
		}
		if (distance == null) dest.writeInt(0) else {
			dest.writeInt(1)
			dest.writeFloat(distance)
		}
		if (lat == null) dest.writeInt(0) else {
			dest.writeInt(1)
			dest.writeFloat(lat)
		}
		if (lng == null) dest.writeInt(0) else {
			dest.writeInt(1)
			dest.writeFloat(lng)
		}
		dest.writeString(name)
		dest.writeString(telephone)
		// The brand's own fields follow the flag inline, written with the same flags argument.
		if (gasStationBrand == null) dest.writeInt(0) else {
			dest.writeInt(1)
			gasStationBrand.writeToParcel(dest, flags)
		}
		dest.writeString(provider)
		dest.writeString(openingTime)
		if (electricRecharging == null) dest.writeInt(0) else {
			dest.writeInt(1)
			// A Boolean? takes two ints, the flag and then 1 or 0, so null, false and true stay
			// distinct after the round trip.
			dest.writeInt(if (electricRecharging) 1 else 0)
		}
		dest.writeString(garageCode)
		if (geolocationMatch == null) dest.writeInt(0) else {
			dest.writeInt(1)
			dest.writeInt(if (geolocationMatch) 1 else 0)
		}
		if (supportsPortoDiscount == null) dest.writeInt(0) else {
			dest.writeInt(1)
			dest.writeInt(if (supportsPortoDiscount) 1 else 0)
		}
		if (supportsMonthly == null) dest.writeInt(0) else {
			dest.writeInt(1)
			dest.writeInt(if (supportsMonthly) 1 else 0)
		}
		if (supportsDigitalMonthly == null) dest.writeInt(0) else {
			dest.writeInt(1)
			dest.writeInt(if (supportsDigitalMonthly) 1 else 0)
		}
		dest.writeString(technology)
		dest.writeString(technologyId)
		// Because enabled is non-null, it has no presence flag, and the reader must not expect
		// one.
		dest.writeInt(if (enabled) 1 else 0)
		dest.writeString(disabledText)
		// Lists are written as presence flag, size, then each element without a per-element marker
		if (devicesSummary == null) dest.writeInt(0) else {
			dest.writeInt(1)
			dest.writeInt(devicesSummary.size)
			for (item in devicesSummary) item.writeToParcel(dest, flags)
		}
		// The var is copied to a local so the null check can smart-cast it. A mutable property
		// cannot be smart-cast.
		val boards = parkingSpaceBoard
		if (boards == null) dest.writeInt(0) else {
			dest.writeInt(1)
			dest.writeInt(boards.size)
			for (item in boards) item.writeToParcel(dest, flags)
		}
	}

	override fun describeContents(): Int = 0

	class Creator : Parcelable.Creator<BusinessCard> {
		override fun createFromParcel(source: Parcel): BusinessCard {
			val id: String? = source.readString()
			val address: String? = source.readString()
			// Any nonzero flag counts as present.
			val counter: Int? = if (source.readInt() == 0) null else source.readInt()
			val distance: Float? = if (source.readInt() == 0) null else source.readFloat()
			val lat: Float? = if (source.readInt() == 0) null else source.readFloat()
			val lng: Float? = if (source.readInt() == 0) null else source.readFloat()
			val name: String? = source.readString()
			val telephone: String? = source.readString()
			val gasStationBrand: GasStationBrand? =
				if (source.readInt() == 0) null else GasStationBrand.CREATOR.createFromParcel(source)
			val provider: String? = source.readString()
			val openingTime: String? = source.readString()
			// Any nonzero stored int decodes as true, not only 1.
			val electricRecharging: Boolean? = if (source.readInt() == 0) null else source.readInt() != 0
			val garageCode: String? = source.readString()
			val geolocationMatch: Boolean? = if (source.readInt() == 0) null else source.readInt() != 0
			val supportsPortoDiscount: Boolean? = if (source.readInt() == 0) null else source.readInt() != 0
			val supportsMonthly: Boolean? = if (source.readInt() == 0) null else source.readInt() != 0
			val supportsDigitalMonthly: Boolean? = if (source.readInt() == 0) null else source.readInt() != 0
			val technology: String? = source.readString()
			val technologyId: String? = source.readString()
			val enabled: Boolean = source.readInt() != 0
			val disabledText: String? = source.readString()
			val devicesSummary: ArrayList<DeviceSummary>? =
				if (source.readInt() == 0) null else {
					// The size read from the parcel sets the initial capacity, and exactly that
					// many elements are then consumed, keeping the read position aligned for the
					// next field.
					val size = source.readInt()
					val devicesSummary = ArrayList<DeviceSummary>(size)
					repeat(size) { devicesSummary.add(DeviceSummary.CREATOR.createFromParcel(source)) }
					devicesSummary
				}

			val parkingSpaceBoard: ArrayList<ParkingSpaceBoard>? =
				if (source.readInt() == 0) null else {
					val size = source.readInt()
					val parkingSpaceBoard = ArrayList<ParkingSpaceBoard>(size)
					repeat(size) { parkingSpaceBoard.add(ParkingSpaceBoard.CREATOR.createFromParcel(source)) }
					parkingSpaceBoard
				}


			// The arguments are positional and must follow the constructor's parameter order. The
			// ArrayLists are passed where List is declared.
			return BusinessCard(
					id,
					address,
					counter,
					distance,
					lat,
					lng,
					name,
					telephone,
					gasStationBrand,
					provider,
					openingTime,
					electricRecharging,
					garageCode,
					geolocationMatch,
					supportsPortoDiscount,
					supportsMonthly,
					supportsDigitalMonthly,
					technology,
					technologyId,
					enabled,
					disabledText,
					devicesSummary,
					parkingSpaceBoard
			)
		}

		/**
		 * Returns an array of the requested length with every slot null.
		 */
		override fun newArray(size: Int): Array<BusinessCard?> {
			return arrayOfNulls<BusinessCard>(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<BusinessCard> = Creator()
	}
}
