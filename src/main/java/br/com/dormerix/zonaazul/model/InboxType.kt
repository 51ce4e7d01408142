/*
 * Holds a type's colours, banner link and two string maps, and parcels them for InboxItem, which
 * embeds this output inline. Both maps use the same flag, size and pairs layout, and the five
 * strings follow in fixed order. The Creator mirrors that order exactly, so a change on one side
 * breaks reading on the other.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

class InboxType(
  val backgroundTop: MutableMap<String, String>?,
  val backgroundBottom: MutableMap<String, String>?,
  val titleColor: String?,
  val textColor: String?,
  val backgroundColor: String?,
  val accentColor: String?,
  val bannerUrl: String?
) : Parcelable {

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Maps are written as a presence flag, the size and then key/value pairs
    if (backgroundTop == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      // With two pairs the output is 1, 2, key, value, key, value; a null map is the single int 0.
      dest.writeInt(backgroundTop.size)
      for ((key, value) in backgroundTop) {
        dest.writeString(key)
        dest.writeString(value)
      }
    }
    if (backgroundBottom == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(backgroundBottom.size)
      for ((key, value) in backgroundBottom) {
        dest.writeString(key)
        dest.writeString(value)
      }
    }
    // Parcel's writeString accepts null and readString returns it as null, so the colour fields
    // keep their nullability across the round trip.
    dest.writeString(titleColor)
    dest.writeString(textColor)
    dest.writeString(backgroundColor)
    dest.writeString(accentColor)
    dest.writeString(bannerUrl)
  }

  override fun describeContents(): Int = 0
  class Creator : Parcelable.Creator<InboxType> {
    override fun createFromParcel(parcel: Parcel): InboxType {
      return InboxType(
        backgroundTop = if (parcel.readInt() == 0) null else {
          val size = parcel.readInt()
          val map = LinkedHashMap<String?, String?>(size)
          repeat(size) { map[parcel.readString()] = parcel.readString() }
          @Suppress("UNCHECKED_CAST")
          map as MutableMap<String, String>
        },
        backgroundBottom = if (parcel.readInt() == 0) null else {
          val size = parcel.readInt()
          val map = LinkedHashMap<String?, String?>(size)
          repeat(size) { map[parcel.readString()] = parcel.readString() }
          @Suppress("UNCHECKED_CAST")
          map as MutableMap<String, String>
        },
        titleColor = parcel.readString(),
        textColor = parcel.readString(),
        backgroundColor = parcel.readString(),
        accentColor = parcel.readString(),
        bannerUrl = parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<InboxType?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<InboxType> = Creator()
  }
}
