/*
 * Carries a banner's expiry time, title, subtitle and auto-open flag between Android components by
 * flattening them into a Parcel and rebuilding them through CREATOR, which reads the fields in the
 * same order writeToParcel writes them.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

data class MicroInsuranceBanner(
    val expireTime: Int?,
    val title: String?,
    val subtitle: String?,
    val autoOpen: Boolean = false,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 0 or 1 marks whether expireTime follows, so null writes one int and a value
        // such as 30 writes 1 then 30.
        if (this.expireTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.expireTime)
        }
        dest.writeString(this.title)
        dest.writeString(this.subtitle)
        dest.writeInt(if (this.autoOpen) 1 else 0)
    }

    class Creator : Parcelable.Creator<MicroInsuranceBanner> {
        override fun createFromParcel(parcel: Parcel): MicroInsuranceBanner =
            MicroInsuranceBanner(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                autoOpen = parcel.readInt() != 0,
            )

        override fun newArray(size: Int): Array<MicroInsuranceBanner?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MicroInsuranceBanner> = Creator()
    }
}
