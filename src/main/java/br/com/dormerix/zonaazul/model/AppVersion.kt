/*
 * Holds an optional title and body and passes them through a Parcel as two strings, title first.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

data class AppVersion(val title: String?, val body: String?): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(body)
    }

    companion object CREATOR : Parcelable.Creator<AppVersion> {
        override fun createFromParcel(parcel: Parcel): AppVersion {
            return AppVersion(parcel)
        }

        override fun newArray(size: Int): Array<AppVersion?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * This constructor is private, so only CREATOR builds instances from a Parcel; reads follow
     * writeToParcel's title-then-body order, and nulls come back as null.
     */
    private constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

}
