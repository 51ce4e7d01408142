/*
 * Holds an option with a subtitle, title and type and passes it between Android components as a
 * Parcelable. writeToParcel and the Creator must keep the same field order.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

data class CRLVOption(
        val subtitle: String?,
        val title: String?,
        val type: String?
) : Parcelable, Comparable {

    /**
     * The identifier that Comparable asks for is the type field, so options with the same type
     * share an identifier.
     */
    override val identifier: String? get() {
        return type
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(subtitle)
        dest.writeString(title)
        dest.writeString(type)
    }

    class Creator : Parcelable.Creator<CRLVOption> {
        override fun createFromParcel(parcel: Parcel): CRLVOption {
            // The strings are read by position as subtitle, title, type, matching the order in
            // which they were written.
            return CRLVOption(parcel.readString(), parcel.readString(), parcel.readString()) }

        override fun newArray(size: Int): Array<CRLVOption?> {
            return arrayOfNulls(size) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CRLVOption> = Creator() }
}
