/*
 * Holds a title, a disclaimer, an optional FormCallToAction and an image map, writes them to a
 * Parcel in that order and rebuilds them through the Creator. The call-to-action is written by its
 * own writeToParcel after a presence flag and read back through FormCallToAction.CREATOR, so its
 * layout must stay in step with that class's reader.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable
import br.com.dormerix.zonaazul.model.form.FormCallToAction

class InsuranceChatRequested(
  val title: String? = null,
  val disclaimer: String? = null,
  val callToAction: FormCallToAction? = null,
  val image: MutableMap<String, String>? = null
) : Parcelable {

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(title)
    dest.writeString(disclaimer)
    if (callToAction == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      // Nothing marks where the call-to-action's data ends, so the image flag read afterwards is
      // found only if FormCallToAction's reader consumes exactly what its writer produced.
      callToAction.writeToParcel(dest, flags)
    }
    // Maps are written as a presence flag, the size and then key/value pairs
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
  class Creator : Parcelable.Creator<InsuranceChatRequested> {
    override fun createFromParcel(parcel: Parcel): InsuranceChatRequested {
      return InsuranceChatRequested(
        title = parcel.readString(),
        disclaimer = parcel.readString(),
        callToAction = if (parcel.readInt() == 0) null else FormCallToAction.CREATOR.createFromParcel(parcel),
        image = if (parcel.readInt() == 0) null else {
          val size = parcel.readInt()
          val map = LinkedHashMap<String?, String?>(size)
          repeat(size) { map[parcel.readString()] = parcel.readString() }
          @Suppress("UNCHECKED_CAST")
          map as MutableMap<String, String>
        }
      )
    }

    override fun newArray(size: Int): Array<InsuranceChatRequested?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<InsuranceChatRequested> = Creator()
  }
}
