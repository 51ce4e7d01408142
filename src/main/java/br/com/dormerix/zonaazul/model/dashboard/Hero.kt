/*
 * Flattens a dashboard hero entry into an Android Parcel and rebuilds it, so it can be passed
 * between Android components. writeToParcel writes the fields in constructor order, and
 * Creator.createFromParcel reads them back in that same order. Nullable nested objects are
 * preceded by an int presence marker. Strings carry their own null.
 */
package br.com.dormerix.zonaazul.model.dashboard

import android.os.Parcel
import android.os.Parcelable
import br.com.dormerix.zonaazul.model.BooleanParcels

data class Hero(
    val text: String? = null,
    val image: ThemeIcon? = null,
    val logo: ThemeIcon? = null,
    val badge: Badge? = null,
    val button: Button? = null,
    val navigationType: String? = null,
    val targetUrl: String? = null,
    val needsAuthentication: Boolean? = null) : Parcelable {

    /**
     * The read side reads positionally, so any added or reordered field must change both methods
     * the same way.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(text)
            // Writes 0 for a null object. Otherwise it writes 1 and then the object's own fields
            // inline with no class name, so the reader calls that type's CREATOR directly.
            if (image == null) writeInt(0)
            else {
                writeInt(1)
                image.writeToParcel(dest, flags)
            }
            if (logo == null) writeInt(0)
            else {
                writeInt(1)
                logo.writeToParcel(dest, flags)
            }
            if (badge == null) writeInt(0)
            else {
                writeInt(1)
                badge.writeToParcel(dest, flags)
            }
            if (button == null) writeInt(0)
            else {
                writeInt(1)
                button.writeToParcel(dest, flags)
            }
            writeString(navigationType)
            writeString(targetUrl)
            // A null flag writes a single 0. The reader treats any nonzero marker as present and
            // then reads one more int, where nonzero means true.
            if (needsAuthentication == null) {
                dest.writeInt(0)
            } else {
                BooleanParcels.writeBooleanField(dest, 1, needsAuthentication)
            }
        }
    }


    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Hero> = Creator()
    }

    class Creator : Parcelable.Creator<Hero> {
        override fun newArray(size: Int): Array<Hero?> = arrayOfNulls(size)

        /**
         * The reads must follow the write order: text, image, logo, badge, button, navigationType,
         * targetUrl, then the flag.
         */
        override fun createFromParcel(parcel: Parcel): Hero {
            return Hero(
                parcel.readString(),
                if (parcel.readInt() == 0) null else ThemeIcon.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ThemeIcon.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Badge.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Button.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0)
        }
    }
}
