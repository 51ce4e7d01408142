/*
 * Moves a tag order across an Android Parcel by hand. writeToParcel and CREATOR.createFromParcel
 * go field by field in the same order. Nullable Longs and Booleans are written behind an explicit
 * presence flag, and the address is nested through UserAddress's own writeToParcel and CREATOR.
 * The plate list and the vehicle list rely on Parcel's list helpers, which record null themselves.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Pedido de Tag: sent inside TagCheckoutBody ("tagOrder") with the plates, recipient and delivery
 * address, and returned by the order endpoint with its tracking and portability state.
 */
data class TagOrder(
    var id: Long? = null,
    var registrationPlates: List<String>? = null,
    var name: String? = null,
    var phone: String? = null,
    var address: UserAddress? = null,
    var replaceReason: String? = null,
    var trackingStatus: String? = null,
    var trackingMessage: String? = null,
    var trackingDescription: String? = null,
    var manualPortabilityNeeded: Boolean? = null,
    var manualPortabilityEnabled: Boolean? = null,
    var tagOrderVehicles: List<TagOrderVehicle>? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Order must match createFromParcel. Nullable numbers, Booleans and the address are preceded
     * by a 1/0 presence flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag is always written, but the Long follows it only when id is set.
        dest.writeInt(if (id != null) 1 else 0)
        id?.let { dest.writeLong(it) }
        dest.writeStringList(registrationPlates)
        dest.writeString(name)
        dest.writeString(phone)
        // The address is copied into a local val because it is a mutable property. This lets the
        // null check smart-cast it before writeToParcel is called.
        val address = address
        if (address == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            address.writeToParcel(dest, flags)
        }
        dest.writeString(replaceReason)
        dest.writeString(trackingStatus)
        dest.writeString(trackingMessage)
        dest.writeString(trackingDescription)
        dest.writeInt(if (manualPortabilityNeeded != null) 1 else 0)
        // false is written as 1, 0 and true as 1, 1. A null value is written as a single 0, which
        // createFromParcel turns back into null.
        manualPortabilityNeeded?.let { dest.writeInt(if (it) 1 else 0) }
        dest.writeInt(if (manualPortabilityEnabled != null) 1 else 0)
        manualPortabilityEnabled?.let { dest.writeInt(if (it) 1 else 0) }
        // Each vehicle is written through its own writeToParcel. It is read back with
        // TagOrderVehicle.CREATOR.
        dest.writeTypedList(tagOrderVehicles)
    }

    companion object CREATOR : Parcelable.Creator<TagOrder> {
        override fun createFromParcel(parcel: Parcel): TagOrder {
            // Kotlin evaluates named arguments in the order they appear in the call. So it is this
            // listing order, not the constructor's order, that must match writeToParcel.
            return TagOrder(
                id = if (parcel.readInt() != 0) parcel.readLong() else null,
                registrationPlates = parcel.createStringArrayList(),
                name = parcel.readString(),
                phone = parcel.readString(),
                address = if (parcel.readInt() != 0) UserAddress.CREATOR.createFromParcel(parcel) else null,
                replaceReason = parcel.readString(),
                trackingStatus = parcel.readString(),
                trackingMessage = parcel.readString(),
                trackingDescription = parcel.readString(),
                manualPortabilityNeeded = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                manualPortabilityEnabled = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                tagOrderVehicles = parcel.createTypedArrayList(TagOrderVehicle.CREATOR)
            )
        }

        override fun newArray(size: Int): Array<TagOrder?> = arrayOfNulls(size)
    }
}
