/*
 * Parcelable holder for a team's name, code and image URL. The three strings are written and read
 * in the same order, and no presence flags are needed because Parcel strings already round-trip
 * null.
 */
package br.com.dormerix.zonaazul.model.booking

import android.os.Parcel
import android.os.Parcelable

class BookingSoccer(
    val name: String? = null,
    val code: String? = null,
    val imageUrl: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        writeString(code)
        writeString(imageUrl)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BookingSoccer> {
            override fun newArray(size: Int): Array<BookingSoccer?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                // Arguments are evaluated left to right, so the three reads land in name, code and
                // imageUrl in the order they were written.
                BookingSoccer(
                    readString(),
                    readString(),
                    readString()
                )
            }
        }
    }
}
