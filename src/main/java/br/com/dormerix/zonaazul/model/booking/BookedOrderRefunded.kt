/*
 * Holds the text and payment details shown for a refunded booking order and passes them through an
 * Android Parcel. writeToParcel writes the four nullable strings in order, and Creator reads them
 * back in that same order.
 */
package br.com.dormerix.zonaazul.model.booking

import android.os.Parcel
import android.os.Parcelable

class BookedOrderRefunded(val title: String?,
                          val paymentTypeImageUrl: String?,
                          val paymentTypeDetail: String?,
                          val text: String?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(paymentTypeImageUrl)
        dest.writeString(paymentTypeDetail)
        dest.writeString(text)
    }

    class Creator : Parcelable.Creator<BookedOrderRefunded> {
        /**
         * Reads must follow the write order exactly. Swapping two lines would silently exchange
         * their values, because all four are strings.
         */
        override fun createFromParcel(parcel: Parcel): BookedOrderRefunded {
            return BookedOrderRefunded(
                title = parcel.readString(),
                paymentTypeImageUrl = parcel.readString(),
                paymentTypeDetail = parcel.readString(),
                text = parcel.readString()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<BookedOrderRefunded>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookedOrderRefunded> = Creator()
    }
}
