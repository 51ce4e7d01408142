/*
 * Carries four optional strings (a title, a value, a style and a discount type) that can be sent
 * through a Parcel. They are written and read back strictly in declaration order.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

data class EstaparPayDiscount(
        val title: String? = null,
        val value: String? = null,
        val style: String? = null,
        val discountType: String? = null,
) : Parcelable {


    /**
     * Reads the four strings in the same order writeToParcel writes them. Swapping two lines would
     * silently put each value into the wrong field.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(value)
        parcel.writeString(style)
        parcel.writeString(discountType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR produces the static CREATOR field that the Parcelable runtime
     * needs.
     */
    companion object CREATOR : Parcelable.Creator<EstaparPayDiscount> {
        override fun createFromParcel(parcel: Parcel): EstaparPayDiscount {
            return EstaparPayDiscount(parcel)
        }

        override fun newArray(size: Int): Array<EstaparPayDiscount?> {
            return arrayOfNulls(size)
        }
    }
}
