/*
 * Carries vehicle registration data of nullable numbers and strings and makes it Parcelable. Each
 * nullable Int or Long is written as a flag, 0 for absent and 1 for present, followed by the value
 * only when present, while strings are written directly. The Creator must read the fields in
 * exactly this order, since the parcel holds no field names.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

data class CRLVData(
  var modelYear: Int? = null,
  var productionYear: Int? = null,
  var qrCode: String? = null,
  var registrationCode: String? = null,
  var registrationPlate: String? = null,
  var year: Int? = null,
  var timestamp: Long? = null,
  var state: String? = null) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
      if (modelYear == null) {
       dest.writeInt(0)
      } else {
          dest.writeInt(1)
        dest.writeInt(modelYear!!)
      }
      if (productionYear == null) {
       dest.writeInt(0)
      } else {
          dest.writeInt(1)
        dest.writeInt(productionYear!!)
      }
    dest.writeString(qrCode)
    dest.writeString(registrationCode)
    dest.writeString(registrationPlate)
      if (year == null) {
       dest.writeInt(0)
      } else {
          dest.writeInt(1)
        dest.writeInt(year!!)
      }
      if (timestamp == null) {
       dest.writeInt(0)
      } else {
          dest.writeInt(1)
        dest.writeLong(timestamp!!)
      }
    dest.writeString(state)
  }

  class Creator : Parcelable.Creator<CRLVData> {
    override fun createFromParcel(parcel: Parcel): CRLVData {
        // Arguments are evaluated top to bottom, so each flag read is directly followed by its
        // value read; for example, a null modelYear gives flag 0 and no value, so the next readInt
        // is the flag for productionYear.
        return CRLVData(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() != 0) parcel.readLong() else null,
        parcel.readString())
    }

    override fun newArray(size: Int): Array<CRLVData?> {
        return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<CRLVData> = CRLVData.Creator()
  }
}
