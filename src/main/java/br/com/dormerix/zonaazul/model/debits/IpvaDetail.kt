/*
 * Describes one IPVA installment (its due date, number, value, order and payment status) and moves
 * it through Android parcels. Strings are written directly, while each nullable number or flag is
 * preceded by a presence int, 0 for null and 1 for present. createFromParcel reads every value
 * back in exactly the order it was written.
 */
package br.com.dormerix.zonaazul.model.debits

import android.os.Parcel
import android.os.Parcelable

/**
 * Información adicional sobre el IPVA
 */
data class IpvaDetail(
        /**
         * Fecha de caducidad
         */
        val dueDate: String? = null,

        /**
         * Número de parcela
         */
        val installment: Int? = null,

        /**
         * Valor de la parcela
         */
        val debitValue: Float? = null,

        /**
         * Número de solicitud
         */
        val orderId: Long? = null,

        /**
         * Le permite pagar IPVA
         */
        val canBePaid: Boolean? = false,

        /**
         * URL del ícono de estado
         */
        val statusIconUrl: String? = null,

        /**
         * Descripción del estado
         */
        val statusDescription: String? = null,

        /**
         * Fecha del pedido
         */
        val orderDate: String? = null) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(dueDate)
        // An installment of 3 is written as 1 then 3, and a null one as a single 0, which keeps
        // the reader aligned.
        val installment = this.installment
        if (installment == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(installment)
        }
        val debitValue = this.debitValue
        if (debitValue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(debitValue)
        }
        val orderId = this.orderId
        if (orderId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(orderId)
        }
        // canBePaid defaults to false but may still be null, so it carries the same presence
        // marker as the numbers.
        val canBePaid = this.canBePaid
        if (canBePaid == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (canBePaid) 1 else 0)
        }
        dest.writeString(statusIconUrl)
        dest.writeString(statusDescription)
        dest.writeString(orderDate)
    }

    class Creator : Parcelable.Creator<IpvaDetail> {
        override fun createFromParcel(source: Parcel): IpvaDetail {
            // Kotlin evaluates constructor arguments left to right, so each presence int is
            // consumed just before its value, matching writeToParcel.
            return IpvaDetail(source.readString(),
                    if (source.readInt() == 0) null else source.readInt(),
                    if (source.readInt() == 0) null else source.readFloat(),
                    if (source.readInt() == 0) null else source.readLong(),
                    if (source.readInt() != 0) source.readInt() != 0 else null,
                    source.readString(),
                    source.readString(),
                    source.readString())
        }

        override fun newArray(size: Int): Array<IpvaDetail?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IpvaDetail> = Creator()
    }
}
