/*
 * Carries an optional checked flag across a Parcel. The write side and the read side in Creator
 * must use the same int layout, with null encoded as a single 0.
 */
package br.com.dormerix.zonaazul.model.form

import android.os.Parcel
import android.os.Parcelable
import br.com.dormerix.zonaazul.model.BooleanParcels

class FormCondition(
  val checked: Boolean?,
) : Parcelable {
  override fun writeToParcel(dest: Parcel, flags: Int) {
    when (checked) {
      null -> dest.writeInt(0)
      else -> BooleanParcels.writeBooleanField(dest, 1, checked)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  class Creator : Parcelable.Creator<FormCondition> {
    override fun createFromParcel(parcel: Parcel) = FormCondition(
      checked = when {
        // A nonzero first int means a value follows, and the second int becomes the Boolean, with
        // nonzero read as true.
        parcel.readInt() != 0 -> parcel.readInt() != 0
        else -> null
      },
    )

    override fun newArray(size: Int) = Array<FormCondition?>(size) { null }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<FormCondition> = Creator()
  }
}
