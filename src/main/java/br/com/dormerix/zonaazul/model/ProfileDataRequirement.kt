/*
 * Holds eight optional strings describing a profile data requirement, stored through Realm and
 * passed between Android components as a Parcelable whose write and read orders mirror each other.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable
import io.realm.RealmObject

open class ProfileDataRequirement(
    var type: String? = null,
    var text: String? = null,
    var actionLabel: String? = null,
    var title: String? = null,
    var subtitle: String? = null,
    var imageUrl: String? = null,
    var helpLink: String? = null,
    var helpLabel: String? = null
) : RealmObject(), Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Write order must match the constructor argument order in createFromParcel; since every field
     * is a string, swapping two writes would silently swap those fields on read rather than fail.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(text)
        dest.writeString(actionLabel)
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(imageUrl)
        dest.writeString(helpLink)
        dest.writeString(helpLabel)
    }

    class Creator : Parcelable.Creator<ProfileDataRequirement> {
        override fun createFromParcel(parcel: Parcel) = ProfileDataRequirement(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<ProfileDataRequirement>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileDataRequirement> = Creator()
    }
}
