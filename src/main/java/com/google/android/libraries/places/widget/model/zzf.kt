package com.google.android.libraries.places.widget.model

import android.os.Parcel
import android.os.Parcelable

/** A [Parcelable.Creator] to create [MediaSize] from the parcel. */
class zzf : Parcelable.Creator<MediaSize> {
  /**
   * Reads a constant name; null or an unmatched name throws instead of returning null.
   */
  override fun createFromParcel(parcel: Parcel): MediaSize? =
    MediaSize.valueOf(parcel.readString()!!)

  override fun newArray(size: Int): Array<MediaSize?> = arrayOfNulls(size)
}
