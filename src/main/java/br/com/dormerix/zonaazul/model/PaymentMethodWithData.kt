/*
 * Wraps a nullable PaymentMethodWithOrder for parceling behind an int presence flag.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

class PaymentMethodWithData(
    val data: PaymentMethodWithOrder?
) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PaymentMethodWithData> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes 1 and then the nested fields inline, or only 0. No class name is written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (data == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            data.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<PaymentMethodWithData> {
        override fun createFromParcel(parcel: Parcel): PaymentMethodWithData {
            // Any non-zero flag counts as present. The nested value is then read directly with
            // PaymentMethodWithOrder.CREATOR, which matches the inline write.
            return PaymentMethodWithData(if (parcel.readInt() == 0) null else PaymentMethodWithOrder.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<PaymentMethodWithData?> {
            return arrayOfNulls(size)
        }
    }
}
