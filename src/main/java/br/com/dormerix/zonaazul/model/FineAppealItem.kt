/*
 * Describes one appeal entry with an id, four strings, a Snippet and an Order, and parcels it by
 * hand. writeToParcel and CREATOR must keep the same field order. The strings and the Order rely
 * on Parcel's own null handling, while id and snippet use explicit flags.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

data class FineAppealItem(
        val id: Long?,
        val date: String?,
        val registrationPlate: String?,
        val status: String?,
        val title: String?,
        val snippet: Snippet?,
        val order: Order?
) : Parcelable {

    override fun toString(): String {
        return "FineAppealItem(id=$id, date=$date, registrationPlate=$registrationPlate, status=$status, title=$title, snippet=$snippet, order=$order)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable id and snippet are preceded by a presence flag (0 = null, 1 = present)
        val id = this.id
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(id)
        }
        dest.writeString(date)
        dest.writeString(registrationPlate)
        dest.writeString(status)
        dest.writeString(title)
        val snippet = this.snippet
        if (snippet == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            snippet.writeToParcel(dest, flags)
        }
        // writeParcelable stores the Order's class name before its data, so readParcelable needs a
        // class loader to find that class again. A null Order is recorded too.
        dest.writeParcelable(order, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named values for the status string. status is never checked against them here, so any other
     * string also survives the round trip.
     */
    object STATUS {
        const val DRAFT = "DRAFT"
        const val PENDING = "PENDING"
        const val PROCESSING = "PROCESSING"
        const val AVAILABLE = "AVAILABLE"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FineAppealItem> = object : Parcelable.Creator<FineAppealItem> {
            override fun createFromParcel(parcel: Parcel): FineAppealItem {
                // Reads in the same order writeToParcel wrote. For example, a null id consumes
                // only its 0 flag, while a present id consumes a 1 and then the Long.
                return FineAppealItem(parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt().takeIf { it != 0 }?.let { Snippet.CREATOR.createFromParcel(parcel) },
                        parcel.readParcelable(FineAppealItem::class.java.classLoader))
            }

            override fun newArray(size: Int): Array<FineAppealItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
