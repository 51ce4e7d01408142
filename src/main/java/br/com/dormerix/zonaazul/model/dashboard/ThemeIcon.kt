/*
 * Carries an icon's theme settings (an optional color, a colorable flag and dark and light string
 * maps) across Android parcels. writeToParcel flattens the fields in a fixed order, and
 * Creator.createFromParcel reads them back in that same order, so a change to one side must be
 * matched on the other. Each nullable value is preceded by a presence int, 0 for null and 1 for
 * present.
 */
package br.com.dormerix.zonaazul.model.dashboard

import android.os.Parcel
import android.os.Parcelable
import br.com.dormerix.zonaazul.model.ThemeColor
import java.util.LinkedHashMap

data class ThemeIcon(
        val color: ThemeColor? = null,
        val colorable: Boolean? = null,
        val dark: Map<String, String>? = null,
        val light: Map<String, String>? = null) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(color, flags)
        // The flag has three states: null writes 0, true writes 1 then 1, and false writes 1 then
        // 0.
        val colorable = this.colorable
        if (colorable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (colorable) 1 else 0)
        }
        val dark = this.dark
        if (dark == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size goes before the pairs so the reader knows how many key and value strings
            // follow; a one-entry map writes 1, 1, key, value.
            dest.writeInt(dark.size)
            for ((key, value) in dark) {
                dest.writeString(key)
                dest.writeString(value)
            }
        }
        val light = this.light
        if (light == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(light.size)
            for ((key, value) in light) {
                dest.writeString(key)
                dest.writeString(value)
            }
        }
    }

    class Creator : Parcelable.Creator<ThemeIcon> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(source: Parcel): ThemeIcon {
            val color = source.readParcelable<ThemeColor>(ThemeIcon::class.java.classLoader)
            // The presence int is read first, and the second int is read as the flag value only
            // when the presence int is nonzero.
            val colorable = if (source.readInt() == 0) null else source.readInt() != 0
            var dark: LinkedHashMap<String?, String?>? = null
            if (source.readInt() != 0) {
                val size = source.readInt()
                // LinkedHashMap keeps the pairs in the order they were written.
                dark = LinkedHashMap(size)
                for (index in 0 until size) {
                    val key = source.readString()
                    dark[key] = source.readString()
                }
            }
            var light: LinkedHashMap<String?, String?>? = null
            if (source.readInt() != 0) {
                val size = source.readInt()
                light = LinkedHashMap(size)
                for (index in 0 until size) {
                    val key = source.readString()
                    light[key] = source.readString()
                }
            }
            return ThemeIcon(color,
                    colorable,
                    dark as Map<String, String>?,
                    light as Map<String, String>?)
        }

        override fun newArray(size: Int): Array<ThemeIcon?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ThemeIcon> = Creator()
    }
}
