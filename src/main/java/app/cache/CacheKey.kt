/*
 * Holds a string key plus string extras as a Parcelable value. writeToParcel emits the key, the
 * extras count, then each name and value in map iteration order, and the one-argument constructor
 * takes its extras from EmptyMap.value.
 */
package app.cache

import android.os.Parcel
import android.os.Parcelable
import app.collections.EmptyMap
import app.parcel.ParcelableCreator

data class CacheKey(
    val key: String,
    val extras: Map<String, String>
) : Parcelable {

    constructor(key: String) : this(key, EmptyMap.value)

    override fun describeContents(): Int = 0

    override fun toString(): String = "Key(key=$key, extras=$extras)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        // The count is written first so a reader knows how many name/value pairs follow.
        dest.writeInt(extras.size)
        extras.entries.forEach {
            val (name, value) = it
            dest.writeString(name)
            dest.writeString(value)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CacheKey> = ParcelableCreator(2)
    }
}
