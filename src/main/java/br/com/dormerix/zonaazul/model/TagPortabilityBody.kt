/*
 * Request body for vehicle portability, carrying an email and the vehicles to port, and parcelable
 * so it can move between Android components. The vehicle list is written as a presence flag, its
 * size, then each vehicle in order through TagOrderVehicle's own writeToParcel, which the
 * constructor reverses with TagOrderVehicle.CREATOR; each vehicle's selected value is lost on the
 * way.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

/**
 * Corpo da requisição de portabilidade de veículos.
 */
@Suppress("MemberVisibilityCanBePrivate")
class TagPortabilityBody(
    var email: String? = null,
    val registrationPlates: List<TagOrderVehicle>? = null
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.email)
        dest.writeInt(this.registrationPlates?.let {
            1
        } ?: 0)
        this.registrationPlates?.let {
            dest.writeInt(it.size)
            for (vehicle in it) {
                vehicle.writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TagPortabilityBody> {
        override fun createFromParcel(parcel: Parcel): TagPortabilityBody {
            return TagPortabilityBody(parcel)
        }

        override fun newArray(size: Int): Array<TagPortabilityBody?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let {
            // This size presizes the list and sets how many vehicles are read; an empty list comes
            // back empty, not null.
            val size = parcel.readInt()
            ArrayList<TagOrderVehicle>(size).apply {
                repeat(size) {
                    add(TagOrderVehicle.CREATOR.createFromParcel(parcel))
                }
            }
        }
    )
}
