/*
 * Data class holding one non-null origin string, which it writes to a Parcel and reads back.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

data class ClubeLeadRequest(val origin: String) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(origin)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<ClubeLeadRequest> {
        /**
         * The non-null assertion throws if the parcel yields null here, which keeps origin
         * non-null.
         */
        override fun createFromParcel(parcel: Parcel) = ClubeLeadRequest(parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<ClubeLeadRequest>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClubeLeadRequest> = Creator()
    }
}
