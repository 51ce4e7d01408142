/*
 * Carries a callout's text, text color, background color and icon as four nullable strings,
 * parcelled so it can be passed between Android components. Unlike CallToAction it is not a Realm
 * object.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

class Callout(
        val text: String? = null,
        val textColor: String? = null,
        val backgroundColor: String? = null,
        val icon: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeString(textColor)
        dest.writeString(backgroundColor)
        dest.writeString(icon)
    }

    class Creator : Parcelable.Creator<Callout> {
        override fun createFromParcel(parcel: Parcel): Callout {
            // The four strings are read by position, so this order must match writeToParcel: text,
            // textColor, backgroundColor, icon. writeString keeps nulls, so absent fields stay
            // null.
            return Callout(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Callout?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Callout> = Creator()
    }
}
