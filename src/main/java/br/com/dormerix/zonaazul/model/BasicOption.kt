package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Class to deal with a simple option with icon
 * @param title Text showed as option
 * @param type id of the option
 * @param icon icon showed
 *
 * @see Parcel
 * @see Comparable
 */
data class BasicOption(
    var type: String? = null,
    var title: String? = null,
    val subtitle: String? = null,
    var description: String? = null,
    var icon: Int? = null
) : Parcelable, Comparable {

    /**
     * Exposes type as the identifier required by the Comparable contract declared on this class.
     */
    override val identifier get() = type

    /**
     * Field order must match writeToParcel: type, title, subtitle, description, then the icon
     * flag.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(description)
        // Local copy lets the mutable icon be smart-cast to non-null for writeInt.
        val icon = icon
        if (icon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(icon)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BasicOption> {

        override fun createFromParcel(parcel: Parcel): BasicOption {
            return BasicOption(parcel)
        }

        override fun newArray(size: Int): Array<BasicOption?> {
            return arrayOfNulls(size)
        }
    }
}
