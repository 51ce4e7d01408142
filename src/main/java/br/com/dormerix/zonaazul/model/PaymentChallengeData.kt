/*
 * Wraps an optional PaymentChallenge for parceling, writing an int flag of 1 followed by the
 * challenge's strings, or just 0 when it is null.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

data class PaymentChallengeData(
    val data: PaymentChallenge? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentChallengeData> {
            override fun createFromParcel(parcel: Parcel) = PaymentChallengeData(
                if (parcel.readInt() != 0) {
                    PaymentChallenge.CREATOR.createFromParcel(parcel)
                } else {
                    null
                }
            )
            override fun newArray(size: Int): Array<PaymentChallengeData?> = arrayOfNulls(size)
        }
    }
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (data == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            data.writeToParcel(dest, flags)
        }
    }
}
