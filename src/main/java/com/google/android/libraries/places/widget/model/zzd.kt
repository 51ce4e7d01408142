/*
 * Reads an AutocompleteUiCustomization from a parcel in fixed order: optional list density, a
 * string, optional icon, then a string.
 */
package com.google.android.libraries.places.widget.model

import android.os.Parcel
import android.os.Parcelable

/** A [Parcelable.Creator] to create [AutocompleteUiCustomization] from the parcel. */
class zzd : Parcelable.Creator<AutocompleteUiCustomization> {
  override fun createFromParcel(parcel: Parcel): AutocompleteUiCustomization? =
    AutocompleteUiCustomization(
      parcel.run {
        // An int flag precedes each optional field; 0 yields null, and any other value lets the
        // nested creator read the value next.
        when (readInt()) {
          0 -> null
          else -> AutocompleteListDensity.CREATOR.createFromParcel(this)
        }
      },
      parcel.readString(),
      parcel.run { when (readInt()) {
          0 -> null
          else -> AutocompleteUiIcon.CREATOR.createFromParcel(this)
        }
      },
      parcel.readString()
    )

  override fun newArray(size: Int): Array<AutocompleteUiCustomization?> = arrayOfNulls(size)
}
