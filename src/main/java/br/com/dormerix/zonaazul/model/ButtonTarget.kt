/*
 * Holds an optional title, text and target string and makes them Parcelable; writeToParcel writes
 * the three strings in declaration order and the nested Creator, exposed as CREATOR, reads them
 * back.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

data class ButtonTarget(
  val title: String? = null,
  val text: String? = null,
  val target: String? = null) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(title)
    dest.writeString(text)
    dest.writeString(target)
  }

  class Creator : Parcelable.Creator<ButtonTarget> {
    override fun createFromParcel(parcel: Parcel): ButtonTarget {
        // Reads must follow the write order title, text, target, because a parcel stores no field
        // names and a swap would silently mix fields.
        return ButtonTarget(parcel.readString(), parcel.readString(), parcel.readString())
    }

    override fun newArray(size: Int): Array<ButtonTarget?> {
        return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<ButtonTarget> = ButtonTarget.Creator()
  }
}
