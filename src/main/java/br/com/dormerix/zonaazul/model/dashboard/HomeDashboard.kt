/*
 * Holds the home dashboard payload, an optional hero plus an optional list of sections, and
 * flattens it into an Android Parcel. The nested objects only group string codes for layout, type,
 * size, navigation and font weight. writeToParcel and Creator.createFromParcel must handle fields
 * in the same order. Each Hero and Section writes itself and is read back through its own CREATOR,
 * so those classes' read and write orders must match too.
 */
package br.com.dormerix.zonaazul.model.dashboard

import android.os.Parcel
import android.os.Parcelable

data class HomeDashboard(
    val hero: Hero?,
    val sections: List<Section>?
) : Parcelable {
    object LAYOUT {
        const val MOSAIC = "MOSAIC"
        const val CAROUSEL = "CAROUSEL"
    }

    object TYPE {
        const val CARD = "CARD"
        const val HIGHLIGHT = "HIGHLIGHT"
        const val HERO = "HERO"
    }

    object SIZE {
        const val SMALL = "SMALL"
        const val LARGE = "LARGE"
    }

    object NAVIGATION {
        const val SYSTEM = "SYSTEM"
        const val WEBVIEW = "WEBVIEW"
        const val IN_APP_BROWSER = "IN_APP_BROWSER"
    }

    object FONT_WEIGHT {
        const val BOLD = "BOLD"
        const val SEMIBOLD = "SEMIBOLD"
        const val ULTRALIGHT = "ULTRALIGHT"
        const val BLACK = "BLACK"
        const val HEAVY = "HEAVY"
        const val LIGHT = "LIGHT"
        const val MEDIUM = "MEDIUM"
        const val REGULAR = "REGULAR"
        const val THIN = "THIN"
    }

    /**
     * Zero means the flattened data carries no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable values are preceded by a 0/1 presence flag
        if (hero == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            hero.writeToParcel(dest, flags)
        }
        if (sections == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count goes before the elements so the reader knows how many Section records
            // follow. An empty list writes 1, 0 and comes back as an empty list, while null writes
            // only 0.
            dest.writeInt(sections.size)
            for (section in sections) {
                section.writeToParcel(dest, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<HomeDashboard> {
        override fun createFromParcel(parcel: Parcel): HomeDashboard {
            // This reads the presence flag written first in writeToParcel. A mismatch here would
            // shift every later read.
            val hero = if (parcel.readInt() == 0) null else Hero.CREATOR.createFromParcel(parcel)
            var sections: ArrayList<Section>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                sections = ArrayList(size)
                for (i in 0 until size) {
                    sections.add(Section.CREATOR.createFromParcel(parcel))
                }
            }
            return HomeDashboard(hero, sections)
        }

        override fun newArray(size: Int): Array<HomeDashboard?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeDashboard> = Creator()
    }
}
