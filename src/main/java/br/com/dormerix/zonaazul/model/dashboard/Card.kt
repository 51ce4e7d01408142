/*
 * Card bundles every optional display field of a dashboard card and flattens them into a Parcel in
 * one fixed order. Nested badge, timer and icon objects are written inline behind an int presence
 * flag, and the nullable needsAuthentication Boolean uses the same flag scheme.
 * CREATOR.createFromParcel must read the fields in exactly the order writeToParcel writes them, so
 * adding, removing or reordering a field means changing both methods together.
 */
package br.com.dormerix.zonaazul.model.dashboard

import android.os.Parcel
import android.os.Parcelable

import br.com.dormerix.zonaazul.model.ThemeColor
import br.com.dormerix.zonaazul.model.BooleanParcels

data class Card(val backgroundColor: ThemeColor? = null,
                val badge: Badge? = null,
                val timer: Timer? = null,
                val description: String? = null,
                val descriptionColor: ThemeColor? = null,
                val descriptionFontWeight: String? = null,
                val icon: ThemeIcon? = null,
                val navigationType: String? = null,
                val targetUrl: String? = null,
                val title: String? = null,
                val titleColor: ThemeColor? = null,
                val titleFontWeight: String? = null,
                val needsAuthentication: Boolean? = null) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeParcelable(backgroundColor, flags)
        // For the badge, timer and icon, 0 means absent and 1 means the object's fields follow
        // directly, with no class name written.
        if (badge == null) {
            writeInt(0)
        } else {
            writeInt(1)
            badge.writeToParcel(this, flags)
        }
        if (timer == null) {
            writeInt(0)
        } else {
            writeInt(1)
            timer.writeToParcel(this, flags)
        }
        writeString(description)
        writeParcelable(descriptionColor, flags)
        writeString(descriptionFontWeight)
        if (icon == null) {
            writeInt(0)
        } else {
            writeInt(1)
            icon.writeToParcel(this, flags)
        }
        writeString(navigationType)
        writeString(targetUrl)
        writeString(title)
        writeParcelable(titleColor, flags)
        writeString(titleFontWeight)
        // When needsAuthentication is null, only the 0 flag is written and no value follows.
        if (needsAuthentication == null) {
            writeInt(0)
        } else {
            // presence flag 1 followed by the value
            BooleanParcels.writeBooleanField(this, 1, needsAuthentication)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Card> = object : Parcelable.Creator<Card> {
            override fun createFromParcel(source: Parcel): Card = source.run {
                // Arguments are read in the same order they are written. For example, a card with
                // only its title set reads a null colour, flags 0 and 0, three nulls, flag 0, two
                // nulls, the title, two nulls and a final flag 0.
                Card(readParcelable(Card::class.java.classLoader),
                        if (readInt() == 0) null else Badge.CREATOR.createFromParcel(this),
                        if (readInt() == 0) null else Timer.CREATOR.createFromParcel(this),
                        readString(),
                        readParcelable(Card::class.java.classLoader),
                        readString(),
                        if (readInt() == 0) null else ThemeIcon.CREATOR.createFromParcel(this),
                        readString(),
                        readString(),
                        readString(),
                        readParcelable(Card::class.java.classLoader),
                        readString(),
                        if (readInt() == 0) null else readInt() != 0
                )
            }

            // This creates an empty array of the requested size for Parcel array reads.
            override fun newArray(size: Int): Array<Card?> = arrayOfNulls(size)
        }
    }
}
