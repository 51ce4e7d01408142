/*
 * Flattens an inbox entry into a Parcel and rebuilds it. Strings are written directly and the icon
 * map inline. The nested InboxType and InboxAction each sit behind a 0/1 flag and are handled by
 * their own writeToParcel and CREATOR. The Creator reads every field in the same sequence, so
 * adding or reordering a field needs the same change on both sides.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

class InboxItem(
  val id: String?,
  val title: String?,
  val subject: String?,
  val icon: MutableMap<String, String>?,
  val code: String?,
  val type: InboxType?,
  val action: InboxAction?,
  val body: String?,
  val status: String?,
  val createdAt: String?
) : Parcelable {

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(id)
    dest.writeString(title)
    dest.writeString(subject)
    // Maps are written as a presence flag, the size and then key/value pairs
    if (icon == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      // The count tells the reader how many key/value pairs to consume; an empty map writes 1 then
      // 0 and comes back as an empty map, not null.
      dest.writeInt(icon.size)
      for ((key, value) in icon) {
        dest.writeString(key)
        dest.writeString(value)
      }
    }
    dest.writeString(code)
    if (type == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      // The type's fields go inline with no length of their own, so the reader must parse all of
      // them before it reaches the action flag.
      type.writeToParcel(dest, flags)
    }
    if (action == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      action.writeToParcel(dest, flags)
    }
    dest.writeString(body)
    dest.writeString(status)
    dest.writeString(createdAt)
  }

  override fun describeContents(): Int = 0
  class Creator : Parcelable.Creator<InboxItem> {
    override fun createFromParcel(parcel: Parcel): InboxItem {
      return InboxItem(
        id = parcel.readString(),
        title = parcel.readString(),
        subject = parcel.readString(),
        icon = if (parcel.readInt() == 0) null else {
          val size = parcel.readInt()
          // LinkedHashMap keeps the pairs in the order they were written, which is the source
          // map's iteration order.
          val map = LinkedHashMap<String?, String?>(size)
          repeat(size) { map[parcel.readString()] = parcel.readString() }
          @Suppress("UNCHECKED_CAST")
          map as MutableMap<String, String>
        },
        code = parcel.readString(),
        type = if (parcel.readInt() == 0) null else InboxType.CREATOR.createFromParcel(parcel),
        action = if (parcel.readInt() == 0) null else InboxAction.CREATOR.createFromParcel(parcel),
        body = parcel.readString(),
        status = parcel.readString(),
        createdAt = parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<InboxItem?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<InboxItem> = Creator()
  }
}
