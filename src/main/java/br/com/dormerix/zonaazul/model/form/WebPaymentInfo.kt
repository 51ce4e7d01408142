/*
 * Holds a web payment's link, installment details, callback, type and optional extra fields, and
 * flattens them into a Parcel that CREATOR reads back field by field in the same order. Strings
 * use writeString, which carries null itself. The nullable Int and Float each get a 0/1 presence
 * int first, because Parcel's primitive writes have no null form.
 */
package br.com.dormerix.zonaazul.model.form

import android.os.Parcel
import android.os.Parcelable

data class WebPaymentInfo(val paymentLink: String?,
                          val monthlyInstallments: Int?,
                          val monthlyInstallmentValue: Float?,
                          val callbackUrl: String?,
                          val paymentType: String?,
                          var token: String? = null,
                          var processor: String? = null,
                          var lastDigits: String? = null,
                          val jsInjection: String? = null) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(paymentLink)
        // For example, null installments with a value of 3.5f write 0, then 1 and 3.5f; the reader
        // sees 0, returns null and moves on to the next marker.
        if (monthlyInstallments == null) {
            dest.writeInt(0) // false
        } else {
            dest.writeInt(1) // true
            dest.writeInt(monthlyInstallments)
        }
        if (monthlyInstallmentValue == null) {
            dest.writeInt(0) // false
        } else {
            dest.writeInt(1) // true
            dest.writeFloat(monthlyInstallmentValue)
        }
        dest.writeString(callbackUrl)
        dest.writeString(paymentType)
        dest.writeString(token)
        dest.writeString(processor)
        dest.writeString(lastDigits)
        dest.writeString(jsInjection)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<WebPaymentInfo> {
            override fun createFromParcel(source: Parcel): WebPaymentInfo {
                // Arguments are evaluated left to right, so the reads follow the constructor's
                // parameter order, and that order must match the write order above.
                return WebPaymentInfo(source.readString(), if (source.readInt() == 0) null else source.readInt(),
                        if (source.readInt() == 0) null else source.readFloat(), source.readString(), source.readString(),
                        source.readString(), source.readString(), source.readString(), source.readString())
            }

            override fun newArray(size: Int): Array<WebPaymentInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
