package com.google.android.libraries.places.widget.model

import android.os.Parcel
import android.os.Parcelable

/** A [Parcelable.Creator] to create [AutocompleteUiIcon] from the parcel. */
class zze : Parcelable.Creator<AutocompleteUiIcon> {
  /**
   * The whole icon is restored from a single int, so the writer must emit exactly one int.
   */
  override fun createFromParcel(parcel: Parcel): AutocompleteUiIcon? =
    AutocompleteUiIcon(parcel.readInt())

  override fun newArray(size: Int): Array<AutocompleteUiIcon?> = arrayOfNulls(size)
}
