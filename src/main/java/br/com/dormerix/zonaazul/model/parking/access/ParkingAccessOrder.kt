/*
 * Carries one parking access order (amounts, payment details, flags and timings) and flattens it
 * into an Android Parcel and back so it can pass between components. writeToParcel writes the
 * fields in constructor order, and the nested Creator reads them back in that same order straight
 * into the constructor. CREATOR exposes that Creator where Android's Parcelable lookup finds it.
 * Adding, removing or reordering a field must be done at the same position in both methods, or
 * every later field is read misaligned.
 */
package br.com.dormerix.zonaazul.model.parking.access

import android.os.Parcel
import android.os.Parcelable

import br.com.dormerix.zonaazul.model.BankAccount
import br.com.dormerix.zonaazul.model.BankIssuer
import br.com.dormerix.zonaazul.model.PaymentMethod
import br.com.dormerix.zonaazul.model.BooleanParcels
import br.com.dormerix.zonaazul.model.FloatParcels
import br.com.dormerix.zonaazul.model.LongParcels

data class ParkingAccessOrder(
    var id: Long? = null,
    var vehicleType: String? = null,
    var status: String? = null,
    var title: String? = null,
    var message: String? = null,
    var balance: Float? = null,
    var total: Float? = null,
    var subtotal: Float? = null,
    var discount: Float? = null,
    var date: String? = null,
    var paymentType: String? = null,
    var paymentUrl: String? = null,
    var documentNumber: String? = null,
    var dueDate: String? = null,
    var issuer: BankIssuer? = null,
    var bankAccount: BankAccount? = null,
    var paymentMethod: PaymentMethod? = null,
    var hasSentReceipt: Boolean? = null,
    var npsReview: Boolean? = null,
    var showBrandAmbassador: Boolean? = null,
    var qrCode: String? = null,
    var expiration: Long? = null,
    var remainingTime: Long? = null,
    var category: String? = null
) :
    Parcelable {

    // Nullable numbers and booleans are preceded by an int flag: 0 for null, 1 when a value follows.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Copying the mutable property into a local lets Kotlin smart-cast it to non-null after
        // the check, which it cannot do on a var property.
        val id = this.id
        // With a null id only int 0 is written, and createFromParcel reads 0 and skips the long.
        // With id 42, the reader expects a nonzero int and then the long 42, so the helper's
        // output has to match that shape.
        if (id == null) dest.writeInt(0) else LongParcels.writeLongField(dest, 1, id)
        // writeString accepts null directly and readString returns it, so strings need no flag.
        dest.writeString(vehicleType)
        dest.writeString(status)
        dest.writeString(title)
        dest.writeString(message)
        val balance = this.balance
        if (balance == null) dest.writeInt(0) else FloatParcels.writeFloatField(dest, 1, balance)
        val total = this.total
        if (total == null) dest.writeInt(0) else FloatParcels.writeFloatField(dest, 1, total)
        val subtotal = this.subtotal
        if (subtotal == null) dest.writeInt(0) else FloatParcels.writeFloatField(dest, 1, subtotal)
        val discount = this.discount
        if (discount == null) dest.writeInt(0) else FloatParcels.writeFloatField(dest, 1, discount)
        dest.writeString(date)
        dest.writeString(paymentType)
        dest.writeString(paymentUrl)
        dest.writeString(documentNumber)
        dest.writeString(dueDate)
        // writeParcelable also records the nested object's class so readParcelable can locate its
        // Creator; a null nested object comes back as null.
        dest.writeParcelable(issuer, flags)
        dest.writeParcelable(bankAccount, flags)
        dest.writeParcelable(paymentMethod, flags)
        val hasSentReceipt = this.hasSentReceipt
        // On read, a nonzero flag is followed by an int that becomes true when nonzero.
        if (hasSentReceipt == null) dest.writeInt(0) else BooleanParcels.writeBooleanField(dest, 1, hasSentReceipt)
        val npsReview = this.npsReview
        if (npsReview == null) dest.writeInt(0) else BooleanParcels.writeBooleanField(dest, 1, npsReview)
        val showBrandAmbassador = this.showBrandAmbassador
        if (showBrandAmbassador == null) dest.writeInt(0) else BooleanParcels.writeBooleanField(dest, 1, showBrandAmbassador)
        dest.writeString(qrCode)
        val expiration = this.expiration
        if (expiration == null) dest.writeInt(0) else LongParcels.writeLongField(dest, 1, expiration)
        val remainingTime = this.remainingTime
        if (remainingTime == null) dest.writeInt(0) else LongParcels.writeLongField(dest, 1, remainingTime)
        dest.writeString(category)
    }

    /**
     * Zero declares no special objects, such as file descriptors, in the flattened contents.
     */
    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<ParkingAccessOrder> {
        override fun createFromParcel(parcel: Parcel): ParkingAccessOrder {
            // Arguments are positional, so each read must sit at the same index as its constructor
            // parameter and its write; for example, the sixth position reads balance's flag and
            // then its float.
            return ParkingAccessOrder(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(ParkingAccessOrder::class.java.classLoader),
                parcel.readParcelable(ParkingAccessOrder::class.java.classLoader),
                parcel.readParcelable(ParkingAccessOrder::class.java.classLoader),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString()
            )
        }

        /**
         * Used when a Parcel reads an array of these orders, and the slots start out null.
         */
        override fun newArray(size: Int): Array<ParkingAccessOrder?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParkingAccessOrder> = Creator()
    }
}
