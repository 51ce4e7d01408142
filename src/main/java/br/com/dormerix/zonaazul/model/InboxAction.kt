/*
 * Carries an action's label, route and optional dismiss flag, and flattens it into an Android
 * Parcel and back; the Creator must read the fields in exactly the order writeToParcel writes
 * them.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

class InboxAction(
  val label: String?,
  val route: String?,
  val shouldDismissOnRead: Boolean?
) : Parcelable {

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(label)
    dest.writeString(route)
    // A leading 0/1 flag marks whether the value is present
    if (shouldDismissOnRead == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      // Example: false writes 1 then 0; the Creator reads the 1 as present, then 0 != 0 gives
      // false.
      dest.writeInt(if (shouldDismissOnRead) 1 else 0)
    }
  }

  override fun describeContents(): Int = 0
  class Creator : Parcelable.Creator<InboxAction> {
    override fun createFromParcel(parcel: Parcel) =
      InboxAction(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
      )

    override fun newArray(size: Int): Array<InboxAction?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<InboxAction> = Creator()
  }
}
