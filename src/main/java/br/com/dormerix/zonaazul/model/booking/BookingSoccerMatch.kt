/*
 * Pairs a home and a visitor BookingSoccer and moves them through a Parcel. Each side is written
 * as an int flag: 0 when null, or 1 followed by that BookingSoccer's three strings.
 * createFromParcel reads flag then body for home before visitor.
 */
package br.com.dormerix.zonaazul.model.booking

import android.os.Parcel
import android.os.Parcelable

class BookingSoccerMatch(
    val home: BookingSoccer? = null,
    val visitor: BookingSoccer? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (home == null) {
            writeInt(0)
        } else {
            writeInt(1)
            home.writeToParcel(this, flags)
        }
        if (visitor == null) {
            writeInt(0)
        } else {
            writeInt(1)
            visitor.writeToParcel(this, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookingSoccerMatch> = object : Parcelable.Creator<BookingSoccerMatch> {
            override fun newArray(size: Int): Array<BookingSoccerMatch?> = arrayOfNulls(size)

            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                BookingSoccerMatch(
                    if (readInt() == 0) null else BookingSoccer.CREATOR.createFromParcel(this),
                    if (readInt() == 0) null else BookingSoccer.CREATOR.createFromParcel(this)
                )
            }
        }
    }
}
