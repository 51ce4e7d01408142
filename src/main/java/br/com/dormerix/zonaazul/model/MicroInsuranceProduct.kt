/*
 * Describes a micro-insurance product and moves it between Android components as a Parcel.
 * writeToParcel flattens each field in declaration order and puts a 0/1 presence flag before every
 * nullable number. Creator.createFromParcel reads the same sequence back and passes the values to
 * the constructor by position, and CREATOR exposes that Creator to the Android runtime.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

/**
 * subTitle is the only var and the only parameter with a default, yet the Creator still passes it
 * by position as the third argument.
 */
data class MicroInsuranceProduct(
    val id: Long?,
    val name: String?,
    var subTitle: String? = null,
    val description: String?,
    val minutes: Int?,
    val insurer: String?,
    val insuranceLimit: Float?,
    val price: Float?,
    val hourValue: Float?,
    val preferredPaymentMethod: PaymentMethod?,
    val helpUrl: String?,
    val legalText: String?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Presence flag: a null id writes only 0, while id 42 writes 1 then the long 42, and the
        // reader checks the flag before it reads the long.
        if (this.id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(this.id)
        }
        dest.writeString(this.name)
        dest.writeString(this.subTitle)
        dest.writeString(this.description)
        if (this.minutes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.minutes)
        }
        dest.writeString(this.insurer)
        if (this.insuranceLimit == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(this.insuranceLimit)
        }
        if (this.price == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(this.price)
        }
        if (this.hourValue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(this.hourValue)
        }
        // The nested PaymentMethod is written with its class name and its own fields, so it must
        // itself be Parcelable, and readParcelable later needs a class loader that can find it.
        dest.writeParcelable(this.preferredPaymentMethod, flags)
        dest.writeString(this.helpUrl)
        dest.writeString(this.legalText)
    }

    class Creator : Parcelable.Creator<MicroInsuranceProduct> {
        override fun createFromParcel(parcel: Parcel): MicroInsuranceProduct =
            MicroInsuranceProduct(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                parcel.readParcelable(MicroInsuranceProduct::class.java.classLoader),
                parcel.readString(),
                parcel.readString(),
            )

        override fun newArray(size: Int): Array<MicroInsuranceProduct?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MicroInsuranceProduct> = Creator()
    }
}
