/*
 * Stores a status title with its text and background ThemeColors as a Realm-persisted object that
 * can also be sent through a Parcel.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable
import io.realm.RealmObject

/**
 * Realm subclasses model classes, so this stays open; the defaults give it the no-argument
 * constructor Realm needs.
 */
open class StatusLabel(
        title: String? = null,
        titleColor: ThemeColor? = null,
        backgroundColor: ThemeColor? = null
) : RealmObject(), Parcelable {

    /**
     * Colors are read back with this class's loader, in the same order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readParcelable(StatusLabel::class.java.classLoader),
            parcel.readParcelable(StatusLabel::class.java.classLoader))

    var title: String? = title

    var titleColor: ThemeColor? = titleColor

    var backgroundColor: ThemeColor? = backgroundColor

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeParcelable(titleColor, flags)
        parcel.writeParcelable(backgroundColor, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StatusLabel> {
        override fun createFromParcel(parcel: Parcel): StatusLabel {
            return StatusLabel(parcel)
        }

        override fun newArray(size: Int): Array<StatusLabel?> {
            return arrayOfNulls(size)
        }
    }
}
