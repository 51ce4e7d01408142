/*
 * Holds a current year, the list of years and the invoices, and copies them through a Parcel. Each
 * nullable field has a presence flag, and each list also has a count in front of it.
 * Creator.createFromParcel must read the same fields in the same order that writeToParcel writes
 * them, or every later value is misread.
 */
package br.com.dormerix.zonaazul.model.parking.monthly

import android.os.Parcel
import android.os.Parcelable

data class PaymentHistory(

    val currentYear: Long? = null,

    val years: List<Long>? = null,

    val invoices: List<PaymentInvoice>? = null,

) : Parcelable {

    override fun describeContents(): Int = 0

    // Nullable values are preceded by a presence flag (0 = null, 1 = present); lists also by their size
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (currentYear == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(currentYear)
        }
        if (years == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(years.size)
            // A two-element list writes flag 1, count 2, then two raw longs, while a null list
            // writes only flag 0.
            years.forEach { writeLong(it) }
        }
        if (invoices == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(invoices.size)
            invoices.forEach { it.writeToParcel(this, flags) }
        }
    }

    class Creator : Parcelable.Creator<PaymentHistory> {

        override fun createFromParcel(source: Parcel) = with(source) {
            PaymentHistory(
                currentYear = if (readInt() == 0) null else readLong(),
                years = if (readInt() == 0) null else {
                    val size = readInt()
                    val list = ArrayList<Long>(size)
                    repeat(size) { list.add(readLong()) }
                    list
                },
                invoices = if (readInt() == 0) null else {
                    val size = readInt()
                    val list = ArrayList<PaymentInvoice>(size)
                    // Invoices are rebuilt with PaymentInvoice.CREATOR, to pair with the
                    // per-invoice writeToParcel call in the writer.
                    repeat(size) { list.add(PaymentInvoice.CREATOR.createFromParcel(this)) }
                    list
                },
            )
        }

        override fun newArray(size: Int): Array<PaymentHistory?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentHistory> = Creator()
    }
}
