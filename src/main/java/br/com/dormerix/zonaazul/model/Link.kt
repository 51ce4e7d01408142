/*
 * Parcelable link made of three optional strings: url, label and action, all defaulting to null.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

data class Link(
    val url: String? = null,
    val label: String? = null,
    val action: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(label)
        dest.writeString(action)
    }
    companion object CREATOR : Parcelable.Creator<Link> {
        /**
         * The arguments must be read in the order they were written, because all three are strings
         * and a swap would quietly mix up the fields.
         */
        override fun createFromParcel(parcel: Parcel) = Link(parcel.readString(), parcel.readString(), parcel.readString())
        override fun newArray(size: Int): Array<Link?> = arrayOfNulls(size)
    }
}
