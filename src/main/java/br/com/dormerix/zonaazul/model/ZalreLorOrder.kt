/*
 * Carries an order with its tracking, payment, address, user and pending-order data between
 * Android components as a Parcelable. writeToParcel writes each property in constructor order, and
 * CREATOR.createFromParcel reads them back in exactly that order. Adding or reordering a property
 * means changing both methods together. Nullable nested objects use either a presence flag or
 * writeParcelable.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class ZalreLorOrder(

    var trackingKey: String?,

    var id: Long,

    var registrationPlate: String?,

    var recipient: String?,

    var phone: String?,

    var address: UserAddress?,

    var quantity: Int,

    var trackingStatus: String?,

    var trackingMessage: String?,

    var createdAt: Date?,

    var arrivesAt: String?,

    var arrivedAt: String?,

    var paymentStatus: String?,

    var paymentStatusMessage: String?,

    var pendingOrder: Order?,

    var provider: String?,

    var trackingUrl: String?,

    var user: User?

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(trackingKey)
        dest.writeLong(id)
        dest.writeString(registrationPlate)
        dest.writeString(recipient)
        dest.writeString(phone)
        // A 0 or 1 flag comes before the address, whose fields are written inline without a type
        // header, so the reader calls UserAddress.CREATOR directly instead of readParcelable.
        val address = address
        if (address == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            address.writeToParcel(dest, flags)
        }
        dest.writeInt(quantity)
        dest.writeString(trackingStatus)
        dest.writeString(trackingMessage)
        // Written as a Serializable so both null and a Date round-trip, and the reader casts the
        // value back to Date?.
        dest.writeSerializable(createdAt)
        dest.writeString(arrivesAt)
        dest.writeString(arrivedAt)
        dest.writeString(paymentStatus)
        dest.writeString(paymentStatusMessage)
        // writeParcelable stores the class name, so the reader needs a class loader to resolve it.
        dest.writeParcelable(pendingOrder, flags)
        dest.writeString(provider)
        dest.writeString(trackingUrl)
        dest.writeParcelable(user, flags)
    }

    companion object CREATOR : Parcelable.Creator<ZalreLorOrder> {
        override fun createFromParcel(parcel: Parcel): ZalreLorOrder {
            // The argument order must match the write sequence in writeToParcel one for one.
            return ZalreLorOrder(
                parcel.readString(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) UserAddress.CREATOR.createFromParcel(parcel) else null,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as Date?,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(ZalreLorOrder::class.java.classLoader),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(ZalreLorOrder::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<ZalreLorOrder?> {
            return arrayOfNulls(size)
        }
    }
}
