/*
 * Describes an early recharge option with title, value, subtitle and next step, all optional
 * strings. It passes through an Android Parcel in that field order.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

data class TagEarlyRechargeOption(
        val title: String? = null,
        val value: String? = null,
        val subtitle: String? = null,
        val nextStep: String?  = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(value)
        parcel.writeString(subtitle)
        parcel.writeString(nextStep)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TagEarlyRechargeOption> {
        /**
         * Builds the option from four reads by position. Adding a field means writing and reading
         * it at the same position in both methods.
         */
        override fun createFromParcel(parcel: Parcel): TagEarlyRechargeOption {
            return TagEarlyRechargeOption(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TagEarlyRechargeOption?> {
            return arrayOfNulls(size)
        }
    }


}
