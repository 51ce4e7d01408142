/*
 * Parcelable holder for one nullable url, written and read as a single string. Equality and
 * hashing depend only on url.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

data class BankConsent(
    val url: String?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(url)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as BankConsent
        if (url != other.url) return false
        return true
    }

    override fun hashCode(): Int {
        // A null url hashes to 0, which agrees with equals treating two null urls as equal.
        return url?.hashCode() ?: 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BankConsent> = object : Parcelable.Creator<BankConsent> {
            // Reads back the one string that writeToParcel wrote. Any added field must be read in
            // the same order it is written.
            override fun createFromParcel(parcel: Parcel) =
                BankConsent(url = parcel.readString())
            override fun newArray(size: Int): Array<BankConsent?> = arrayOfNulls(size)
        }
    }
}
