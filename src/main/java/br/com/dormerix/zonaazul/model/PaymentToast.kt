/*
 * Carries an optional title and text and copies them into and out of an Android Parcel as two
 * strings in a fixed order.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

class PaymentToast(
    val title: String? = null,
    val text: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentToast> = object : Parcelable.Creator<PaymentToast> {
            // Title is read before text to match writeToParcel, so swapping the order on one side
            // only would swap the two values.
            override fun createFromParcel(source: Parcel): PaymentToast {
                return PaymentToast(
                    title = source.readString(),
                    text = source.readString()
                )
            }
            override fun newArray(size: Int): Array<PaymentToast?> {
                return arrayOfNulls(size)
            }
        }
    }
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(text)
    }
}
