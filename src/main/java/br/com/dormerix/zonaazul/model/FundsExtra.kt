/*
 * Holds a titled extra with an optional count and action flag, which Realm stores and Funds
 * parcels through writeParcelable. writeToParcel and Creator share one field order.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable
import io.realm.RealmObject

open class FundsExtra(
    var title: String? = null,
    var cads: Int? = null,
    var action: Boolean? = null
) : RealmObject(), Parcelable {
  override fun describeContents() = 0

  // Nullable fields are written with a leading presence flag (0 = null, 1 = value follows)
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(title)
    val currentCads = cads
    if (currentCads == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(currentCads)
    }
    val currentAction = action
    if (currentAction == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      // A non-null action costs two ints: the flag, then 1 for true or 0 for false.
      dest.writeInt(if (currentAction) 1 else 0)
    }
  }

  class Creator : Parcelable.Creator<FundsExtra> {
    /**
     * Reads must follow the title, cads, action order of writeToParcel.
     */
    override fun createFromParcel(source: Parcel) = FundsExtra(
        title = source.readString(),
        cads = if (source.readInt() == 0) null else source.readInt(),
        action = if (source.readInt() == 0) null else source.readInt() != 0
    )

    override fun newArray(size: Int) = arrayOfNulls<FundsExtra>(size)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<FundsExtra> = Creator()
  }
}
