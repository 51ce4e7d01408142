/*
 * Holds a fine appeal order, with its amounts, payment details and timing, and lets Android pass
 * it between components through a Parcel. writeToParcel flattens all sixteen fields in declaration
 * order, and the companion CREATOR rebuilds the object by reading them back in exactly that order.
 * Adding, removing or reordering a field needs the same change in both places, or later reads
 * shift onto the wrong values.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

data class FineAppealOrder(
    val id:Long?,
    val category:String?,
    val paymentType: String?,
    val status: String?,
    val subtotal:Float?,
    val discount:Float?,
    val total:Float?,
    val title:String?,
    val message: String?,
    val paymentUrl:String?,
    val documentNumber:String?,
    val dueDate:String?,
    val orderDate:String?,
    val qrCode:String?,
    val expiration:Long?,
    val remainingTime:Long?
): Parcelable {
    companion object CREATOR : Parcelable.Creator<br.com.dormerix.zonaazul.model.FineAppealOrder> {
        /**
         * Each read must mirror writeToParcel step by step; for example, a null subtotal was
         * written as a single 0 int, so only that int is consumed before moving on to discount.
         */
        override fun createFromParcel(parcel: Parcel): br.com.dormerix.zonaazul.model.FineAppealOrder {
            // Nullable numbers are preceded by a presence flag (0 = null)
            return FineAppealOrder(
                if(parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if(parcel.readInt() != 0) parcel.readFloat() else null,
                if(parcel.readInt() != 0) parcel.readFloat() else null,
                if(parcel.readInt() != 0) parcel.readFloat() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if(parcel.readInt() != 0) parcel.readLong() else null,
                if (parcel.readInt() != 0) parcel.readLong() else null,
            )
        }

        /**
         * Android calls this to allocate arrays when unparceling collections of orders, and every
         * slot starts null.
         */
        override fun newArray(size: Int): Array<br.com.dormerix.zonaazul.model.FineAppealOrder?> {
            return arrayOfNulls(size)
        }
    }
    /**
     * Returns 0 because no fields hold file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The flags argument p1 is not used, so the output is the same in every context.
     */
    override fun writeToParcel(dest: Parcel, p1: Int) {
        // Writing 1 before the value lets the reader tell a null id apart from an id of 0L.
        if(id == null) dest.writeInt(0)
        else { dest.writeInt(1); dest.writeLong(id) }
        dest.writeString(category)
        dest.writeString(paymentType)
        dest.writeString(status)
        if(subtotal == null) dest.writeInt(0)
        else { dest.writeInt(1); dest.writeFloat(subtotal) }
        if(discount == null) dest.writeInt(0)
        else { dest.writeInt(1); dest.writeFloat(discount) }
        if(total == null) dest.writeInt(0)
        else { dest.writeInt(1); dest.writeFloat(total) }
        dest.writeString(title)
        dest.writeString(message)
        dest.writeString(paymentUrl)
        dest.writeString(documentNumber)
        dest.writeString(dueDate)
        dest.writeString(orderDate)
        dest.writeString(qrCode)
        if(expiration == null) dest.writeInt(0)
        else { dest.writeInt(1); dest.writeLong(expiration) }
        if(remainingTime == null) dest.writeInt(0)
        else { dest.writeInt(1); dest.writeLong(remainingTime) }
    }


}
