/*
 * Holds a funds balance that Realm can store and that can also be passed through a Parcel.
 * writeToParcel and Creator must use the same field order, and nullable numbers and booleans carry
 * presence flags. Instances are parceled as plain copies of the current property values.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable
import io.realm.RealmObject
import java.util.Date

open class Funds(
    var amount: Float? = null,
    var cads: Int? = null,
    var amountDescription: String? = null,
    var extra: FundsExtra? = null,
    var showAsAmount: Boolean? = null,
    var lastKnownCads: Int? = null,
    var lastKnownCadsTime: Date? = null
) : RealmObject(), Parcelable {
  override fun describeContents() = 0

  // Nullable fields are written with a leading presence flag (0 = null, 1 = value follows)
  override fun writeToParcel(dest: Parcel, flags: Int) {
    // The property is copied to a local because a mutable var cannot be smart-cast to non-null
    // after the check, and this also reads it only once.
    val currentAmount = amount
    if (currentAmount == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeFloat(currentAmount)
    }
    val currentCads = cads
    if (currentCads == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(currentCads)
    }
    dest.writeString(amountDescription)
    // extra is written with its class name and read back using Funds' class loader.
    dest.writeParcelable(extra, flags)
    val currentShowAsAmount = showAsAmount
    if (currentShowAsAmount == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(if (currentShowAsAmount) 1 else 0)
    }
    val currentLastKnownCads = lastKnownCads
    if (currentLastKnownCads == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(currentLastKnownCads)
    }
    // The Date goes through Java serialization, which records null itself, so it needs no flag and
    // the reader casts the result to Date?.
    dest.writeSerializable(lastKnownCadsTime)
  }

  class Creator : Parcelable.Creator<Funds> {
    /**
     * Reads follow the same order as writeToParcel: amount, cads, description, extra,
     * showAsAmount, lastKnownCads, then time.
     */
    override fun createFromParcel(source: Parcel) = Funds(
        amount = if (source.readInt() == 0) null else source.readFloat(),
        cads = if (source.readInt() == 0) null else source.readInt(),
        amountDescription = source.readString(),
        extra = source.readParcelable(Funds::class.java.classLoader),
        showAsAmount = if (source.readInt() == 0) null else source.readInt() != 0,
        lastKnownCads = if (source.readInt() == 0) null else source.readInt(),
        lastKnownCadsTime = source.readSerializable() as Date?
    )

    override fun newArray(size: Int) = arrayOfNulls<Funds>(size)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Funds> = Creator()
  }
}
