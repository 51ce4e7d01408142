package com.google.android.libraries.places.widget.model

import android.os.Parcel
import android.os.Parcelable

/** A [Parcelable.Creator] to create [Orientation] from the parcel. */
class zzg : Parcelable.Creator<Orientation> {
  /**
   * The string must match an Orientation constant name exactly, because valueOf is case-sensitive.
   */
  override fun createFromParcel(parcel: Parcel): Orientation? =
    Orientation.valueOf(parcel.readString()!!)

  override fun newArray(size: Int): Array<Orientation?> = arrayOfNulls(size)
}
