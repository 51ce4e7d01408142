/*
 * Carries two nullable URL strings through an Android Parcel by writing them in a fixed order and
 * reading them back through the CREATOR field.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

data class WebValidation(
    var url: String? = null,
    var callbackUrl: String? = null
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(callbackUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<WebValidation> {
        override fun createFromParcel(parcel: Parcel): WebValidation {
            // Reads in the same order writeToParcel writes, url then callbackUrl; reordering
            // either side would silently swap the two values.
            return WebValidation(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<WebValidation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebValidation> = Creator()
    }
}
