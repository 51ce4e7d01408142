/*
 * Wraps an optional payment toast and a list of regularization items so they can be passed in a
 * Parcel. Each nullable field is preceded by an int flag, 0 for null and 1 for present. Nested
 * objects are written with their own writeToParcel and rebuilt with their CREATOR, so reading must
 * follow the write order exactly.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

class Regularization(
        val paymentSuccessToast: PaymentToast?,
        val regularizations: List<RegularizationItem>?
) : Parcelable {


    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (paymentSuccessToast == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            paymentSuccessToast.writeToParcel(dest, flags)
        }
        if (regularizations == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The list is written as flag, size, then each item: two items give 1, 2, item, item,
            // while an empty list gives 1, 0 and reads back as empty rather than null.
            dest.writeInt(regularizations.size)
            regularizations.forEach { it.writeToParcel(dest, flags) }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Regularization> {
        override fun createFromParcel(parcel: Parcel): Regularization {
            val paymentSuccessToast: PaymentToast?
            if (parcel.readInt() == 0) {
                paymentSuccessToast = null

            } else {
                paymentSuccessToast = PaymentToast.CREATOR.createFromParcel(parcel)

            }
            var regularizations_: MutableList<RegularizationItem>? = null
            if (parcel.readInt() != 0) {
                var regularizations_size = parcel.readInt()
                val list = ArrayList<RegularizationItem>(regularizations_size)
                repeat(regularizations_size, {
                    list.add(RegularizationItem.CREATOR.createFromParcel(parcel))
                })
                regularizations_ = list
            }
            return Regularization(
                    paymentSuccessToast = paymentSuccessToast,
                    regularizations = regularizations_
            )
        }

        override fun newArray(size: Int): Array<Regularization?> {
            return arrayOfNulls(size)
        }
    }

}
