/*
 * Holds a status string, an optional Message and a url, and parcels them in that order.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

data class UploadStatus(
    val status: String? = null,
    val message: Message? = null,
    val url: String? = null
): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(status)
        // writeParcelable also accepts a null message, which readParcelable then returns as null.
        dest.writeParcelable(message, flags)
        dest.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<UploadStatus> {
        override fun createFromParcel(parcel: Parcel): UploadStatus {
            return UploadStatus(
                parcel.readString(),
                parcel.readParcelable(UploadStatus::class.java.classLoader),
                parcel.readString())
        }

        override fun newArray(size: Int) = arrayOfNulls<UploadStatus>(size)
    }

    object STATUS {
        const val NEED_MORE_PICTURES = "NEED_MORE_PICTURES"
        const val PENDING_AD_ANSWER = "PENDING_AD_ANSWER"
        const val COMPLETED = "COMPLETED"
    }

}
