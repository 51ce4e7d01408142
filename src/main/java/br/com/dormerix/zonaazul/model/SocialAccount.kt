/*
 * Describes a linked login account by type, label and optional email, makes it parcelable for
 * Android, and keys it by its type through identifier.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

data class SocialAccount(
        var type: String,
        var label: String,
        var email: String? = null
) : Parcelable, Comparable {

    constructor(type: String, label: String) : this(type, label, null) {
        this.type = type
        this.label = label
    }

    /**
     * The casts throw if type or label comes back null; writeToParcel writes them first from
     * non-null properties, so the order must stay type, label, email.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() as String,
            parcel.readString() as String,
            parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(label)
        parcel.writeString(email)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Keyed by type alone, so two accounts of the same type share one identifier.
     */
    override val identifier: String
        get() = type

    object TYPE {
        const val FACEBOOK = "Facebook"
        const val GOOGLE = "Google"
        const val EMAIL = "Email"
    }

    companion object CREATOR : Parcelable.Creator<SocialAccount> {
        override fun createFromParcel(parcel: Parcel): SocialAccount {
            return SocialAccount(parcel)
        }

        override fun newArray(size: Int): Array<SocialAccount?> {
            return arrayOfNulls(size)
        }
    }

}
