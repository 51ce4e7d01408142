/*
 * Describes a bank choice with an id, image URL, name and optional length limits for agency and
 * account numbers, and serialises it to an Android Parcel. Strings are written directly, while the
 * two Int limits use a presence int so a missing limit reads back as null rather than 0.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

data class PreferredBank(
    val id: String?,
    val imageUrl: String?,
    val name: String?,
    val agencyMaxLength: Int? = null,
    val accountMaxLength: Int? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreferredBank> = object : Parcelable.Creator<PreferredBank> {
            override fun createFromParcel(source: Parcel): PreferredBank {
                return PreferredBank(
                    id = source.readString(),
                    imageUrl = source.readString(),
                    name = source.readString(),
                    agencyMaxLength = if (source.readInt() == 0) null else source.readInt(),
                    accountMaxLength = if (source.readInt() == 0) null else source.readInt()
                )
            }
            override fun newArray(size: Int): Array<PreferredBank?> {
                return arrayOfNulls(size)
            }
        }
    }
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(imageUrl)
        dest.writeString(name)
        if (agencyMaxLength == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(agencyMaxLength)
        }
        if (accountMaxLength == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(accountMaxLength)
        }
    }
}
