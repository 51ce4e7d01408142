/*
 * Stores a button's enabled and expanded flags, title, subtitle and image map, all optional, and
 * converts it to and from a Parcel. Each Boolean takes one int when null and two otherwise. The
 * strings follow, and the image map closes the record. The Creator reads the same fields in that
 * order.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

class InsuranceChatButton(
  val enabled: Boolean? = null,
  val expanded: Boolean? = null,
  val title: String? = null,
  val subtitle: String? = null,
  val image: MutableMap<String, String>? = null
) : Parcelable {

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // A leading 0/1 flag marks whether the value is present
    if (enabled == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(if (enabled) 1 else 0)
    }
    if (expanded == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      // For expanded = true the parcel gets 1, 1; for null it gets only 0, so the next read lands
      // on the title string.
      dest.writeInt(if (expanded) 1 else 0)
    }
    dest.writeString(title)
    dest.writeString(subtitle)
    if (image == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(image.size)
      for ((key, value) in image) {
        dest.writeString(key)
        dest.writeString(value)
      }
    }
  }

  override fun describeContents(): Int = 0
  class Creator : Parcelable.Creator<InsuranceChatButton> {
    override fun createFromParcel(parcel: Parcel): InsuranceChatButton {
      return InsuranceChatButton(
        enabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        expanded = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        title = parcel.readString(),
        subtitle = parcel.readString(),
        image = if (parcel.readInt() == 0) null else {
          val size = parcel.readInt()
          val map = LinkedHashMap<String?, String?>(size)
          // Keys and values are read alternately, matching the key-then-value order of the writer
          // loop.
          repeat(size) { map[parcel.readString()] = parcel.readString() }
          @Suppress("UNCHECKED_CAST")
          map as MutableMap<String, String>
        }
      )
    }

    override fun newArray(size: Int): Array<InsuranceChatButton?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<InsuranceChatButton> = Creator()
  }
}
