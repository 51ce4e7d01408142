/*
 * Models one regularization entry and flattens it into a Parcel and back. Two encodings are mixed.
 * id, badge, items, amount and paymentEnabled get a 0/1 presence flag ahead of the value.
 * borderColor, preferredPaymentMethod and order go through writeParcelable, and strings use
 * writeString, which carries null itself. createFromParcel must read the fields in the same
 * sequence that writeToParcel writes them.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

/**
 * preferredPaymentMethod is the one parameter without a default, so every caller must pass it,
 * even as null; order is the only field that can be reassigned after construction.
 */
class RegularizationItem(
        val id: Long? = null,
        val city: String? = null,
        val actCode: String? = null,
        val badge: Banner? = null,
        val borderColor: ThemeColor? = null,
        val warningText: String? = null,
        val items: List<KeyValue>? = null,
        val amount: Float? = null,
        val formattedAmount: String? = null,
        val paymentEnabled: Boolean? = null,
        val preferredPaymentMethod: PaymentMethod?,
        var order: Order? = null
) : Parcelable {


    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(id)
        }
        dest.writeString(city)
        dest.writeString(actCode)
        if (badge == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // badge is written without a class-name header, so the reader calls Banner.CREATOR
            // directly instead of readParcelable.
            badge.writeToParcel(dest, flags)
        }
        // writeParcelable records the class name and handles null on its own, which is why these
        // fields need no presence flag.
        dest.writeParcelable(borderColor, flags)
        dest.writeString(warningText)
        if (items == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(items.size)
            items.forEach { it.writeToParcel(dest, flags) }
        }
        if (amount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(amount)
        }
        dest.writeString(formattedAmount)
        if (paymentEnabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // paymentEnabled takes two ints: true gives 1, 1, false gives 1, 0, and null gives
            // just 0.
            dest.writeInt((if (paymentEnabled) {
                1
            } else {
                0
            }))
        }
        dest.writeParcelable(preferredPaymentMethod, flags)
        dest.writeParcelable(order, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RegularizationItem> {
        override fun createFromParcel(parcel: Parcel): RegularizationItem {
            val id: Long?
            if (parcel.readInt() == 0) {
                id = null
            } else {
                id = parcel.readLong()
            }
            val city: String? = parcel.readString()
            val actCode: String? = parcel.readString()
            val badge: Banner?
            if (parcel.readInt() == 0) {
                badge = null

            } else {
                badge = Banner.CREATOR.createFromParcel(parcel)

            }
            // readParcelable uses this class's loader to resolve the class name stored by
            // writeParcelable.
            val borderColor: ThemeColor? = parcel.readParcelable(RegularizationItem::class.java.classLoader)
            val warningText: String? = parcel.readString()
            var items: MutableList<KeyValue>? = null
            // Reads the flag, then the size, then that many KeyValue entries; a size of 0 yields
            // an empty list, while a flag of 0 leaves items null.
            if (parcel.readInt() != 0) {
                var items_size = parcel.readInt()
                val list = ArrayList<KeyValue>(items_size)
                repeat(items_size, {
                    list.add(KeyValue.CREATOR.createFromParcel(parcel))
                })
                items = list
            }

            val amount: Float?
            if (parcel.readInt() == 0) {
                amount = null
            } else {
                amount = parcel.readFloat()
            }
            val formattedAmount: String? = parcel.readString()
            val paymentEnabled: Boolean?
            if (parcel.readInt() == 0) {
                paymentEnabled = null
            } else {
                // Any nonzero value after the presence flag counts as true.
                paymentEnabled = parcel.readInt() != 0
            }
            val preferredPaymentMethod : PaymentMethod? = parcel.readParcelable(RegularizationItem::class.java.classLoader)
            val order : Order? = parcel.readParcelable(RegularizationItem::class.java.classLoader)
            return RegularizationItem(
                    id = id,
                    city = city,
                    actCode = actCode,
                    badge = badge,
                    borderColor = borderColor,
                    warningText = warningText,
                    items = items,
                    amount = amount,
                    formattedAmount = formattedAmount,
                    paymentEnabled = paymentEnabled,
                    preferredPaymentMethod = preferredPaymentMethod,
                    order = order
            )
        }

        override fun newArray(size: Int): Array<RegularizationItem?> {
            return arrayOfNulls(size)
        }
    }

}
