/*
 * Bundles an origin string with optional recharge, tag order, tag request and payment parts, and
 * flattens them into an Android Parcel. Each nested part is preceded by an int flag, 1 when
 * present and 0 when null, so the reader knows whether to parse that part's fields.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

data class TagCheckoutBody(
    var origin: String? = null,
    var recharge: Recharge? = null,
    var tagOrder: TagOrder? = null,
    var tagRequest: TagRequest? = null,
    var payment: ZalreLorCreditBody? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<TagCheckoutBody> {
        override fun createFromParcel(parcel: Parcel): TagCheckoutBody {
            // Reads in the same order writeToParcel writes. Origin comes first, then for each
            // nested part a flag int, followed by that part's own fields only when the flag is
            // non-zero.
            return TagCheckoutBody(
                parcel.readString(),
                if (parcel.readInt() == 0) null else Recharge.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else TagOrder.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else TagRequest.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ZalreLorCreditBody.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<TagCheckoutBody?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(origin)
        parcel.writeInt(recharge?.let { 1 } ?: kotlin.run { 0 })
        recharge?.writeToParcel(parcel, flags)
        parcel.writeInt(tagOrder?.let { 1 } ?: kotlin.run { 0 })
        tagOrder?.writeToParcel(parcel, flags)
        parcel.writeInt(tagRequest?.let { 1 } ?: kotlin.run { 0 })
        tagRequest?.writeToParcel(parcel, flags)
        parcel.writeInt(payment?.let { 1 } ?: kotlin.run { 0 })
        payment?.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }
}
