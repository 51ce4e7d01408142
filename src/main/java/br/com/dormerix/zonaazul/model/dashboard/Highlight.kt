/*
 * Converts a dashboard highlight into an Android Parcel and back, so it can travel between Android
 * components. writeToParcel emits the fields in constructor order, and Creator.createFromParcel
 * consumes them in the same order, passing them positionally to the constructor. Each nullable
 * nested object has an int marker before it: 0 for absent, or 1 followed by that object's inline
 * fields. Strings rely on writeString to carry null.
 */
package br.com.dormerix.zonaazul.model.dashboard

import android.os.Parcel
import android.os.Parcelable
import br.com.dormerix.zonaazul.model.BooleanParcels

data class Highlight(
    val backgroundImage: ThemeIcon? = null,
    val backgroundVideoUrl: String? = null,
    val badge: Badge? = null,
    val button: Button? = null,
    val navigationType: String? = null,
    val secondaryText: String? = null,
    val secondaryImage: ThemeIcon? = null,
    val size: String? = null,
    val targetUrl: String? = null,
    val text: String? = null,
    val needsAuthentication: Boolean? = null
) : Parcelable {

    /**
     * Reordering any write here without matching the reads breaks decoding. Several adjacent
     * values are plain strings, so a swap would not fail; it would silently put text in the wrong
     * field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with (dest) {
            // A null backgroundImage writes only 0. Otherwise it writes 1 and then the icon's
            // fields, which ThemeIcon.CREATOR reads back without a class name.
            if (backgroundImage == null) writeInt(0)
            else {
                writeInt(1)
                backgroundImage.writeToParcel(dest, flags)
            }
            // No presence marker is needed here, because writeString already encodes null.
            writeString(backgroundVideoUrl)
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
            writeString(secondaryText)
            if (secondaryImage == null) writeInt(0)
            else {
                writeInt(1)
                secondaryImage.writeToParcel(dest, flags)
            }
            writeString(size)
            writeString(targetUrl)
            writeString(text)
            // Null writes only 0. The reader takes any nonzero marker as present and then reads
            // another int, where nonzero becomes true.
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
        val CREATOR: Parcelable.Creator<Highlight> = Creator()
    }

    class Creator : Parcelable.Creator<Highlight> {
        override fun newArray(size: Int): Array<Highlight?> = arrayOfNulls(size)

        /**
         * Constructor arguments are positional, so each read must land on the matching parameter.
         * The three trailing strings are size, targetUrl and text, followed by the authentication
         * flag.
         */
        override fun createFromParcel(parcel: Parcel) = Highlight(
            if (parcel.readInt() == 0) null else ThemeIcon.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            if (parcel.readInt() == 0) null else Badge.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else Button.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else ThemeIcon.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0
        )
    }
}
