/*
 * Stores a referral's title, code, share link and campaign as a Realm object that can also travel
 * in a Parcel as four strings in a fixed order.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable
import io.realm.RealmObject

/**
 * Every constructor parameter has a default, which gives the no-argument constructor Realm needs
 * to create instances.
 */
open class Referral(
        var title: String? = null,
        var code: String? = null,
        var shareUrl: String? = null,
        var campaign: String? = null
) : RealmObject(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(code)
        parcel.writeString(shareUrl)
        parcel.writeString(campaign)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Referral> {
        override fun createFromParcel(parcel: Parcel): Referral {
            return Referral(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Referral?> {
            return arrayOfNulls(size)
        }
    }
}
