/*
 * Packs a status card (title, text, two colors, an optional info-icon flag, an icon URL and an
 * optional link) into a Parcel, and CREATOR rebuilds it. The parcel carries no field names, so
 * writeToParcel and Creator.createFromParcel must handle the fields in the same order.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable
import either.ColorSpec

data class VehicleTaxesStatusInformation(val title: String? = null, val text: String? = null, val textColor: ColorSpec? = null, val backgroundColor: ColorSpec? = null, val infoIcon: Boolean? = false, val iconUrl: String? = null, val link: Link? = null) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(text)
        dest.writeParcelable(textColor, flags)
        dest.writeParcelable(backgroundColor, flags)
        // A nullable Boolean is written as a presence int and then a value int: null writes 0,
        // false writes 1 then 0, and true writes 1 then 1.
        if (infoIcon == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(if (infoIcon == true) 1 else 0)}
        dest.writeString(iconUrl)
        // The link is written inline after a presence flag instead of through writeParcelable, so
        // the reader has to call Link.CREATOR directly.
        if (link == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            link.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<VehicleTaxesStatusInformation> {
        override fun createFromParcel(parcel: Parcel): VehicleTaxesStatusInformation {
            // Arguments are evaluated left to right, so the reads follow the order of the writes.
            return VehicleTaxesStatusInformation(parcel.readString(), parcel.readString(), parcel.readParcelable(VehicleTaxesStatusInformation::class.java.getClassLoader()), parcel.readParcelable(VehicleTaxesStatusInformation::class.java.getClassLoader()), if (parcel.readInt() == 0) null else parcel.readInt() != 0, parcel.readString(), if (parcel.readInt() != 0) Link.CREATOR.createFromParcel(parcel) else null)
        }

        override fun newArray(size: Int): Array<VehicleTaxesStatusInformation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<VehicleTaxesStatusInformation> = Creator()
    }
}
