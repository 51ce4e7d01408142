/*
 * Holds a nullable title, text and preview label and makes them Parcelable; writeToParcel writes
 * the three strings in order and CREATOR rebuilds the object through the nested Creator.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

class CCBTerms(val title: String?,
               val text: String?,
               val previewLabel: String?) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(title)
    dest.writeString(text)
    dest.writeString(previewLabel)
  }

  class Creator : Parcelable.Creator<CCBTerms> {
    override fun createFromParcel(parcel: Parcel): CCBTerms {
        // Each readString call consumes the next string, so the argument order must mirror
        // writeToParcel.
        return CCBTerms(parcel.readString(), parcel.readString(), parcel.readString())
    }

    override fun newArray(size: Int): Array<CCBTerms?> {
        return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<CCBTerms> = CCBTerms.Creator()
  }
}
