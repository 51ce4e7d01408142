package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

/**
 * An insurance company as the insurer screens list it, and the one a vehicle is insured with
 * (insurer/{registrationPlate}): its logo (imageUrl, flattened from the API's "image"), the
 * bonus class of the vehicle's policy, the month the policy expires and the link to the policy
 * document.
 */
data class Insurer(
    val insurerId: String? = null,
    val name: String? = null,
    val imageUrl: String? = null,
    val bonus: Int? = null,
    val insurancePolicyUrl: String? = null,
    val expirationMonth: Int? = null
) : Parcelable {

    override fun describeContents() = 0

    /** The fields in constructor order; a bonus and a month are preceded by a presence flag. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(insurerId)
        dest.writeString(name)
        dest.writeString(imageUrl)
        if (bonus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(bonus)
        }
        dest.writeString(insurancePolicyUrl)
        if (expirationMonth == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(expirationMonth)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Insurer> = object : Parcelable.Creator<Insurer> {
            override fun createFromParcel(parcel: Parcel) = Insurer(
                parcel.readString(), parcel.readString(), parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null, parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null
            )

            override fun newArray(size: Int): Array<Insurer?> = arrayOfNulls(size)
        }
    }
}
