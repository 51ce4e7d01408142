/*
 * Carries an appeal item, a display total, a payment flag and payment options, and copies them to
 * and from a Parcel by hand. writeToParcel and CREATOR must agree field by field in the order
 * item, total, flag, options, because a Parcel stores no field names. The item and each option
 * write their own layouts inline through their own writeToParcel methods and CREATORs.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

data class FineAppeal(
    var item: FineAppealItem? = null,
    var totalDisplay: Float? = null,
    var paymentEnabled: Boolean? = null,
    var paymentOptions: List<PaymentOption>? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, i: Int) {
        // Every nullable value is preceded by a presence flag (0 = null, 1 = present)
        val item = this.item
        if (item == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            item.writeToParcel(dest, i)
        }
        val totalDisplay = this.totalDisplay
        if (totalDisplay == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(totalDisplay)
        }
        val paymentEnabled = this.paymentEnabled
        if (paymentEnabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // A present true is written as the pair 1, 1 and a present false as 1, 0.
            dest.writeInt(if (paymentEnabled) 1 else 0)
        }
        val paymentOptions = this.paymentOptions
        if (paymentOptions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size comes before the elements: two options write 1, 2 and then both payloads,
            // while an empty list writes 1, 0 and reads back as an empty list, not null.
            dest.writeInt(paymentOptions.size)
            for (option in paymentOptions) {
                option.writeToParcel(dest, i)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FineAppeal> = object : Parcelable.Creator<FineAppeal> {
            override fun createFromParcel(parcel: Parcel): FineAppeal {
                // Arguments are evaluated left to right, so each read here happens in the same
                // order as the writes above.
                return FineAppeal(parcel.readInt().takeIf { it != 0 }?.let { FineAppealItem.CREATOR.createFromParcel(parcel) },
                        parcel.readInt().takeIf { it != 0 }?.let { parcel.readFloat() },
                        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                        parcel.readInt().takeIf { it != 0 }?.let {
                            val size = parcel.readInt()
                            val list = ArrayList<PaymentOption>(size)
                            repeat(size) { list.add(PaymentOption.CREATOR.createFromParcel(parcel)) }
                            list
                        })
            }

            override fun newArray(i: Int): Array<FineAppeal?> {
                return arrayOfNulls(i)
            }
        }
    }
}
