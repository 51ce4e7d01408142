/*
 * Wraps a nullable Order and parcels it as a single nested Parcelable.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

class PaymentMethodWithOrder(
        val order: Order?
) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PaymentMethodWithOrder> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeParcelable records the value's class name with its contents, or a null marker, so
        // no separate presence flag is needed.
        dest.writeParcelable(order, flags)
    }

    class Creator : Parcelable.Creator<PaymentMethodWithOrder> {
        override fun createFromParcel(parcel: Parcel): PaymentMethodWithOrder {
            // The class loader of this class resolves the recorded class name.
            return PaymentMethodWithOrder(parcel.readParcelable(PaymentMethodWithOrder::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<PaymentMethodWithOrder?> {
            return arrayOfNulls(size)
        }
    }
}
