/*
 * Carries an optional product list and an optional pending order through Android parcels.
 * writeToParcel and Creator must use the same field order. A null list is written as a single 0.
 * Otherwise the reader expects a nonzero marker, then a count, then that many parcelable items.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

class FuelProducts(
        val products: List<Product>? = null,
        val pendingOrder: Order? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FuelProducts> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (products == null) {
            dest.writeInt(0)
        } else {
            ParcelListWriter.writeListField(dest, 1, products).forEach { productsItem ->
                dest.writeParcelable(productsItem, flags)
            }
        }
        // The order is written after the list, so the reader must consume the whole list before it
        // reads the order.
        dest.writeParcelable(pendingOrder, flags)
    }

    class Creator : Parcelable.Creator<FuelProducts> {
        override fun createFromParcel(parcel: Parcel): FuelProducts {
            var products: ArrayList<Product>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val items = ArrayList<Product?>(size)
                for (i in 0 until size) {
                    items.add(parcel.readParcelable(FuelProducts::class.java.classLoader))
                }
                // Items are read as nullable Product? and then cast without a check, so any null
                // that is read stays in the resulting list.
                @Suppress("UNCHECKED_CAST")
                products = items as ArrayList<Product>
            }
            val pendingOrder: Order? = parcel.readParcelable(FuelProducts::class.java.classLoader)
            return FuelProducts(products, pendingOrder)
        }

        override fun newArray(size: Int): Array<FuelProducts?> = arrayOfNulls(size)
    }
}
