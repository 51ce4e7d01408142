/*
 * Holds one monthly parking order and moves it across an Android Parcel. writeToParcel and
 * Creator.createFromParcel must handle fields in the same order. Strings are written directly,
 * while each nullable Long, Float and Boolean is preceded by an int presence flag, where 0 means
 * null. Adding or reordering a property means changing both methods the same way.
 */
package br.com.dormerix.zonaazul.model.parking.monthly

import android.os.Parcel
import android.os.Parcelable
import br.com.dormerix.zonaazul.model.BooleanParcels
import br.com.dormerix.zonaazul.model.FloatParcels
import br.com.dormerix.zonaazul.model.LongParcels

/**
 * All fifteen properties are nullable with null defaults, so an empty instance is valid and
 * round-trips with every field null.
 */
data class MonthlyParkingOrder(
    var id: Long? = null,
    var category: String? = null,
    var contractId: String? = null,
    var date: String? = null,
    var status: String? = null,
    var total: Float? = null,
    var paymentType: String? = null,
    var externalId: String? = null,
    var qrCode: String? = null,
    var npsReview: Boolean? = null,
    var showBrandAmbassador: Boolean? = null,
    var expiration: Long? = null,
    var remainingTime: Long? = null,
    var title: String? = null,
    var message: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MonthlyParkingOrder> = Creator()
    }

    class Creator : Parcelable.Creator<MonthlyParkingOrder> {
        // Nullable values are preceded by a presence flag (0 = null)
        override fun createFromParcel(parcel: Parcel): MonthlyParkingOrder = MonthlyParkingOrder(
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readFloat(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() != 0) parcel.readLong() else null,
            parcel.readString(),
            parcel.readString()
        )

        /**
         * Elements start as null; callers fill them.
         */
        override fun newArray(size: Int): Array<MonthlyParkingOrder?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a presence flag (0 = null)
        val id = this.id
        // A null id writes only the 0 flag and no value, so the reader skips readLong; otherwise 1
        // is passed as the flag, matching the reader's nonzero check.
        if (id == null) parcel.writeInt(0) else LongParcels.writeLongField(parcel, 1, id)
        parcel.writeString(category)
        parcel.writeString(contractId)
        parcel.writeString(date)
        parcel.writeString(status)
        val total = this.total
        if (total == null) parcel.writeInt(0) else FloatParcels.writeFloatField(parcel, 1, total)
        parcel.writeString(paymentType)
        parcel.writeString(externalId)
        parcel.writeString(qrCode)
        val npsReview = this.npsReview
        if (npsReview == null) parcel.writeInt(0) else BooleanParcels.writeBooleanField(parcel, 1, npsReview)
        val showBrandAmbassador = this.showBrandAmbassador
        if (showBrandAmbassador == null) parcel.writeInt(0) else BooleanParcels.writeBooleanField(parcel, 1, showBrandAmbassador)
        val expiration = this.expiration
        if (expiration == null) parcel.writeInt(0) else LongParcels.writeLongField(parcel, 1, expiration)
        val remainingTime = this.remainingTime
        if (remainingTime == null) parcel.writeInt(0) else LongParcels.writeLongField(parcel, 1, remainingTime)
        parcel.writeString(title)
        parcel.writeString(message)
    }
}
