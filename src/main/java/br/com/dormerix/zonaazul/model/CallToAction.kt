/*
 * Describes a call-to-action button by its title, title color, style and button color, stored by
 * Realm and passed between Android components as a Parcelable. The two colors are nested
 * ThemeColor parcelables, so the Creator must read string, color, string, color in the order
 * writeToParcel wrote them.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable
import io.realm.RealmObject

/**
 * Defaults on every parameter give Kotlin a no-argument constructor, which Realm needs to create
 * stored objects, and the class is open so Realm can subclass it.
 */
open class CallToAction(
        var title: String? = null,
        var titleColor: ThemeColor? = null,
        var buttonStyle: String? = null,
        var buttonColor: ThemeColor? = null
) : RealmObject(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeParcelable(titleColor, flags)
        dest.writeString(buttonStyle)
        dest.writeParcelable(buttonColor, flags)
    }

    class Creator : Parcelable.Creator<CallToAction> {
        override fun createFromParcel(parcel: Parcel): CallToAction {
            // This class's loader lets readParcelable find the ThemeColor class named in the
            // parcel, and a color written as null comes back null.
            return CallToAction(
                    parcel.readString(),
                    parcel.readParcelable(CallToAction::class.java.classLoader),
                    parcel.readString(),
                    parcel.readParcelable(CallToAction::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<CallToAction?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CallToAction> = Creator()
    }
}
