/*
 * Wraps a single optional enabled flag and parcels it as one int when null or two ints otherwise.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

class InsuranceChatEnabled(
  val enabled: Boolean? = null
) : Parcelable {

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // A leading 0/1 flag marks whether the value is present
    if (enabled == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(if (enabled) 1 else 0)
    }
  }

  override fun describeContents(): Int = 0
  class Creator : Parcelable.Creator<InsuranceChatEnabled> {
    override fun createFromParcel(parcel: Parcel) =
      InsuranceChatEnabled(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
      )

    /**
     * Returns an array of nulls of the requested size for the framework to fill.
     */
    override fun newArray(size: Int): Array<InsuranceChatEnabled?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<InsuranceChatEnabled> = Creator()
  }
}
