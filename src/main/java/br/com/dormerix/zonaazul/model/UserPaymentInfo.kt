/*
 * Carries a user's payment type, its detail text and an image URL as three nullable strings, and
 * lets them travel in a Parcel by writing them out and rebuilding them through CREATOR.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

data class UserPaymentInfo(
    val type: String?,
    val paymentTypeDetail: String?,
    val paymentTypeImageUrl: String?) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(type)
        writeString(paymentTypeDetail)
        writeString(paymentTypeImageUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserPaymentInfo> = object : Parcelable.Creator<UserPaymentInfo> {
            // Reads the strings in the same order writeToParcel wrote them; changing either order
            // would put values into the wrong fields.
            override fun createFromParcel(source: Parcel): UserPaymentInfo = with(source) {
                UserPaymentInfo(
                    readString(),
                    readString(),
                    readString()
                )
            }

            override fun newArray(size: Int): Array<UserPaymentInfo?> = arrayOfNulls(size)
        }
    }
}
