/*
 * Parcels one billing-day option, a title plus an optional day number. writeToParcel and Creator
 * share one layout: the title string first, then a presence flag followed by the day only when it
 * exists.
 */
package br.com.dormerix.zonaazul.model.parking.monthly

import android.os.Parcel
import android.os.Parcelable
import br.com.dormerix.zonaazul.model.IntegerParcels

data class BillingDay(
    val title: String? = null,
    val billingDay: Int? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)

        val billingDay = this.billingDay
        if (billingDay == null) {
            // With a 0 flag no value follows, so writing stops here, and the reader turns the 0
            // into null.
            dest.writeInt(0)
            return
        }
        IntegerParcels.writeIntegerField(dest, 1, billingDay)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<BillingDay> {
        override fun createFromParcel(parcel: Parcel): BillingDay {
            val title = parcel.readString()
            // Any nonzero flag means the day value follows in the next int.
            val billingDay = if (parcel.readInt() == 0) null else parcel.readInt()
            return BillingDay(title, billingDay)
        }

        override fun newArray(size: Int): Array<BillingDay?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BillingDay> = Creator()
    }
}
