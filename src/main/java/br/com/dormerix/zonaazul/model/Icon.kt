/*
 * Holds one image at three densities, mapped by Gson from the JSON keys @1x, @2x and @3x. It picks
 * the densest URL available and parcels the three strings in order.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Icon(
    @SerializedName("@1x")
    val x1: String? = null,
    @SerializedName("@2x")
    val x2: String? = null,
    @SerializedName("@3x")
    val x3: String? = null,
): Parcelable {
    /**
     * Falls back from x3 to x2 to x1: with only x1 and x2 set it returns x2, and with none set it
     * returns null.
     */
    fun getBestUrl(): String? {
        var url = x3
        if (url == null) url = x2
        if (url == null) url = x1
        return url
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(x1)
        dest.writeString(x2)
        dest.writeString(x3)
    }

    /**
     * Reads x1, x2 and x3 in the same order writeToParcel wrote them.
     */
    class Creator : Parcelable.Creator<Icon> {
        override fun createFromParcel(parcel: Parcel): Icon {
            return Icon(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<Icon?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Icon> = Creator()
    }
}
