/*
 * Pairs an optional text with an optional ThemeColor and parcels both, storing the color as a
 * nested Parcelable after the text.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

data class DiscountText(
    val text: String? = null,
    val textColor: ThemeColor? = null
) : Parcelable {


    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readParcelable(DiscountText::class.java.classLoader),
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        // The flags are passed through so the nested color is written under the same conditions as
        // this object.
        dest.writeParcelable(textColor, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiscountText> {
        override fun createFromParcel(parcel: Parcel): DiscountText {
            return DiscountText(parcel)
        }

        override fun newArray(size: Int): Array<DiscountText?> {
            return arrayOfNulls(size)
        }
    }

}
