/*
 * Parcels the data for a direct-debit checkout: a message and a processor, four optional
 * bank-account integers, and an optional list of MonthlyPayment. Nested objects go through
 * writeParcelable, which records their class so readParcelable can rebuild them using this class's
 * class loader. Each nullable field is preceded by an int flag. createFromParcel reads every field
 * in the exact order writeToParcel writes them.
 */
package br.com.dormerix.zonaazul.model.form

import android.os.Parcel
import android.os.Parcelable

import br.com.dormerix.zonaazul.model.IntegerParcels
import br.com.dormerix.zonaazul.model.Message
import br.com.dormerix.zonaazul.model.MonthlyPayment
import br.com.dormerix.zonaazul.model.ParcelListWriter
import br.com.dormerix.zonaazul.model.Processor

class DirectDebitCheckout(val message: Message?, val processor: Processor?, val bankCode: Int?, val agency: Int?, val accountNumber: Int?, val accountDigit: Int?, val monthlyPayments: List<MonthlyPayment>?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(message, flags)
        parcel.writeParcelable(processor, flags)
        // a null value is written as a single 0 flag
        if (bankCode == null) parcel.writeInt(0) else IntegerParcels.writeIntegerField(parcel, 1, bankCode)
        if (agency == null) parcel.writeInt(0) else IntegerParcels.writeIntegerField(parcel, 1, agency)
        if (accountNumber == null) parcel.writeInt(0) else IntegerParcels.writeIntegerField(parcel, 1, accountNumber)
        if (accountDigit == null) parcel.writeInt(0) else IntegerParcels.writeIntegerField(parcel, 1, accountDigit)
        val monthlyPayments = this.monthlyPayments
        if (monthlyPayments == null) {
            parcel.writeInt(0)
            // Nothing is written after the list, so any new field must be written before this
            // point, or this return must go.
            return
        }
        val iterator = ParcelListWriter.writeListField(parcel, 1, monthlyPayments)
        while (iterator.hasNext()) {
            // Each element goes through writeParcelable, so it carries its class name and is read
            // back below with readParcelable rather than a fixed creator.
            parcel.writeParcelable(iterator.next() as Parcelable, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DirectDebitCheckout> {

        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): DirectDebitCheckout {
            val message: Message? = parcel.readParcelable(DirectDebitCheckout::class.java.classLoader)
            val processor: Processor? = parcel.readParcelable(DirectDebitCheckout::class.java.classLoader)
            val bankCode = if (parcel.readInt() == 0) null else parcel.readInt()
            val agency = if (parcel.readInt() == 0) null else parcel.readInt()
            val accountNumber = if (parcel.readInt() == 0) null else parcel.readInt()
            val accountDigit = if (parcel.readInt() == 0) null else parcel.readInt()
            var monthlyPayments: ArrayList<MonthlyPayment?>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                monthlyPayments = ArrayList(size)
                for (i in 0 until size) {
                    monthlyPayments.add(parcel.readParcelable(DirectDebitCheckout::class.java.classLoader))
                }
            }
            return DirectDebitCheckout(
                    message,
                    processor,
                    bankCode,
                    agency,
                    accountNumber,
                    accountDigit,
                    monthlyPayments as List<MonthlyPayment>?
            )
        }

        override fun newArray(size: Int): Array<DirectDebitCheckout?> {
            return arrayOfNulls(size)
        }

    }
}
