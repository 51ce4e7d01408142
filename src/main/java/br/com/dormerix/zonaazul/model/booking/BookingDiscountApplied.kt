/*
 * Carries whether a promotion code and a discount were applied to a booking, along with a discount
 * id and two strings, across Android Parcels. writeToParcel emits the fields in declaration order,
 * putting the two nullable booleans and the id behind an int presence flag. Creator reads them
 * back in the same order, so the writer and the reader must change together.
 */
package br.com.dormerix.zonaazul.model.booking

import android.os.Parcel
import android.os.Parcelable
import br.com.dormerix.zonaazul.model.BooleanParcels
import br.com.dormerix.zonaazul.model.LongParcels

class BookingDiscountApplied(
    val isPromotionCodeApplied: Boolean?,
    val isDiscountApplied: Boolean?,
    val discountId: Long?,
    val promotionCode: String?,
    val document: String?
) : Parcelable {

    /**
     * Returns zero because no field holds a file descriptor.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (isPromotionCodeApplied == null) {
            dest.writeInt(0)
        } else {
            BooleanParcels.writeBooleanField(dest, 1, isPromotionCodeApplied)
        }

        if (isDiscountApplied == null) {
            dest.writeInt(0)
        } else {
            BooleanParcels.writeBooleanField(dest, 1, isDiscountApplied)
        }

        if (discountId == null) {
            dest.writeInt(0)
        } else {
            LongParcels.writeLongField(dest, 1, discountId)
        }

        dest.writeString(promotionCode)
        dest.writeString(document)
    }

    class Creator : Parcelable.Creator<BookingDiscountApplied> {
        override fun newArray(size: Int) = arrayOfNulls<BookingDiscountApplied?>(size)

        override fun createFromParcel(source: Parcel): BookingDiscountApplied {
            // Arguments are read positionally in the written order. For example, ints 1, 1, then
            // 0, then 1 followed by long 42 give isPromotionCodeApplied true, isDiscountApplied
            // null and discountId 42.
            return BookingDiscountApplied(
                if (source.readInt() == 0) null else source.readInt() != 0,
                if (source.readInt() == 0) null else source.readInt() != 0,
                if (source.readInt() == 0) null else source.readLong(),
                source.readString(),
                source.readString()
            )
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<BookingDiscountApplied> = Creator()
    }
}
