/*
 * Rebuilds an AutocompleteListDensity from a parcel by reading a constant name as a string and
 * resolving it with valueOf.
 */
package com.google.android.libraries.places.widget.model

import android.os.Parcel
import android.os.Parcelable

/** A [Parcelable.Creator] to create [AutocompleteListDensity] from the parcel. */
class zzc : Parcelable.Creator<AutocompleteListDensity> {
  /**
   * A null string fails at !!, and an unknown name makes valueOf throw.
   */
  override fun createFromParcel(parcel: Parcel): AutocompleteListDensity? =
    AutocompleteListDensity.valueOf(parcel.readString()!!)

  override fun newArray(size: Int): Array<AutocompleteListDensity?> = arrayOfNulls(size)
}
