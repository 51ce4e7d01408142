/*
 * Holds six nullable values (four texts, an image address and a count) and passes them between
 * Android components by flattening them into a Parcel. writeToParcel and the private Parcel
 * constructor must handle the fields in the same order. The CREATOR companion gives the framework
 * a way to call that constructor.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

data class DeviceSummary(
    val placeId: String?,
    val description: String?,
    val quantity: Int?,
    val title: String?,
    val subtitle: String?,
    val imageUrl: String?,
) : Parcelable {


    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        // A leading 0 marks a missing quantity, otherwise the value follows
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )


    /**
     * Writes the fields in exactly the order the Parcel constructor reads them. For example, a
     * quantity of 5 becomes the ints 1 then 5, and a null quantity becomes a single 0. Any field
     * that is added or moved here needs the same change there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(placeId)
        parcel.writeString(description)
        if (quantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(quantity)
        }
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(imageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that the Parcelable
     * runtime looks up to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<DeviceSummary> {
        override fun createFromParcel(parcel: Parcel): DeviceSummary {
            return DeviceSummary(parcel)
        }

        override fun newArray(size: Int): Array<DeviceSummary?> {
            return arrayOfNulls(size)
        }
    }
}
