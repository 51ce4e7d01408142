/*
 * Parcelable pair of nullable strings that exposes its key as its identifier. The key is written
 * before the value, and both are read back in that order.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

data class KeyValue(
    val key: String? = null,
    val value: String? = null
) : Parcelable, Comparable {
    /**
     * Two pairs with the same key but different values report the same identifier.
     */
    override val identifier: String? get() = key
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(value)
    }
    companion object CREATOR : Parcelable.Creator<KeyValue> {
        override fun createFromParcel(parcel: Parcel) = KeyValue(parcel.readString(), parcel.readString())
        override fun newArray(size: Int): Array<KeyValue?> = arrayOfNulls(size)
    }
}
