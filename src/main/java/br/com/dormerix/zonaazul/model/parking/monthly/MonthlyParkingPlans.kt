/*
 * Carries the monthly-parking plan data for one garage across Android component boundaries as a
 * Parcelable, using hand-written serialization. writeToParcel emits the fields in declaration
 * order, and Creator.createFromParcel reads them back positionally in that same order, so adding,
 * removing or reordering a field means changing both sides together. The private Parcel extensions
 * at the bottom encode the nullable Boolean, Int and list fields. The nested objects are written
 * with their own writeToParcel and rebuilt through parcelize's parcelableCreator or each type's
 * CREATOR.
 */
package br.com.dormerix.zonaazul.model.parking.monthly

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import br.com.dormerix.zonaazul.model.BooleanParcels
import br.com.dormerix.zonaazul.model.IntegerParcels
import br.com.dormerix.zonaazul.model.ParcelListWriter
import br.com.dormerix.zonaazul.model.ParcelableListReader

data class MonthlyParkingPlans(
  val isMigrateFlow: Boolean? = false,
  val garage: ParkingGarage? = null,
  val plans: List<ParkingGaragePlans>? = null,
  val planSubscriptionInfo: Warning? = null,
  val maximumNumberOfVehicles: Int? = null,
  val blockedVehicles: List<MonthlyParkingVehicle>? = null,
  val bannerInfo: Warning? = null,
  val infoCards: List<InfoCard>? = null,
  val bestBillingDays: List<BillingDay>? = null,
  val restrictedInfo: Warning? = null
) : Parcelable {
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<MonthlyParkingPlans> = Creator()
  }

  class Creator : Parcelable.Creator<MonthlyParkingPlans> {
    override fun createFromParcel(parcel: Parcel): MonthlyParkingPlans {
      // The arguments mirror writeToParcel step by step. The garage and the three Warning fields
      // check their presence int inline, and one misread int shifts every later field.
      return MonthlyParkingPlans(
          parcel.readBooleanField(),
          if (parcel.readInt() == 0) null else parcelableCreator<ParkingGarage>().createFromParcel(parcel),
          parcel.createTypedParcelableListField(ParkingGaragePlans.CREATOR),
          if (parcel.readInt() == 0) null else parcelableCreator<Warning>().createFromParcel(parcel),
          parcel.readIntegerField(),
          parcel.createTypedParcelableListField(parcelableCreator<MonthlyParkingVehicle>()),
          if (parcel.readInt() == 0) null else parcelableCreator<Warning>().createFromParcel(parcel),
          parcel.createTypedParcelableListField(InfoCard.CREATOR),
          parcel.createTypedParcelableListField(BillingDay.CREATOR),
          if (parcel.readInt() == 0) null else parcelableCreator<Warning>().createFromParcel(parcel)
      )
    }

    override fun newArray(size: Int): Array<MonthlyParkingPlans?> = arrayOfNulls(size)
  }

  /**
   * Each nullable object costs a single 0 int when absent. When present, it costs a 1 followed by
   * the object's own fields. For example, a null garage writes just 0, and Creator then reads null
   * for it.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeBooleanField(isMigrateFlow)
    if (garage == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      garage.writeToParcel(dest, flags)
    }
    dest.writeTypedListField(plans, flags)
    if (planSubscriptionInfo == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      planSubscriptionInfo.writeToParcel(dest, flags)
    }
    dest.writeIntegerField(maximumNumberOfVehicles)
    dest.writeTypedListField(blockedVehicles, flags)
    if (bannerInfo == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      bannerInfo.writeToParcel(dest, flags)
    }
    dest.writeTypedListField(infoCards, flags)
    dest.writeTypedListField(bestBillingDays, flags)
    if (restrictedInfo == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      restrictedInfo.writeToParcel(dest, flags)
    }
  }

  /**
   * The value 0 declares that the parcel holds no file descriptors.
   */
  override fun describeContents() = 0
}

// Nullable fields are prefixed with a presence flag: 0 for null, 1 followed by the value.
private fun Parcel.readBooleanField(): Boolean? =
  if (readInt() == 0) null else readInt() != 0

/**
 * The first int is the presence flag; when it is nonzero, the second int is the value itself.
 */
private fun Parcel.readIntegerField(): Int? =
  if (readInt() == 0) null else readInt()

/**
 * A flag of 0 gives null. A size of 0 gives an empty list, so null and empty stay distinct after a
 * round trip.
 */
private fun <T> Parcel.createTypedParcelableListField(creator: Parcelable.Creator<T>): List<T>? {
  if (readInt() == 0) {
    return null
  }
  val size = readInt()
  val list = ArrayList<T>(size)
  var index = 0
  // readParcelableIntoList returns the next index, and the loop stops only when that index equals
  // size exactly.
  while (index != size) {
    index = ParcelableListReader.readParcelableIntoList(creator, this, list, index, 1)
  }
  return list
}

/**
 * Null writes only the 0 flag. Otherwise BooleanParcels receives flag 1 along with the value,
 * which is the layout readBooleanField expects.
 */
private fun Parcel.writeBooleanField(value: Boolean?) {
  if (value == null) {
    writeInt(0)
  } else {
    BooleanParcels.writeBooleanField(this, 1, value)
  }
}

private fun Parcel.writeIntegerField(value: Int?) {
  if (value == null) {
    writeInt(0)
  } else {
    IntegerParcels.writeIntegerField(this, 1, value)
  }
}

private fun Parcel.writeTypedListField(list: List<Parcelable>?, flags: Int) {
  if (list == null) {
    writeInt(0)
    return
  }
  // writeListField receives flag 1 and the list, and returns an iterator over the elements still
  // to be written. Each element is written without a type tag, so the reader must supply the
  // matching creator.
  val iterator = ParcelListWriter.writeListField(this, 1, list)
  while (iterator.hasNext()) {
    (iterator.next() as Parcelable).writeToParcel(this, flags)
  }
}
