/*
 * Describes one vehicle of a tag order and copies it through a Parcel. Each nullable number or
 * boolean is written as an int presence flag, then its value only when present, and the private
 * constructor reads them back in the same order; strings go straight through writeString. selected
 * is left out of the Parcel, so a rebuilt copy always has selected null.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Classe para carro de uma ordem Tag.
 */
@Suppress("MemberVisibilityCanBePrivate")
data class TagOrderVehicle(
    val id: Long? = null,
    val registrationPlate: String? = null,
    val manualPortabilityNeeded: Boolean? = null,
    var available: Boolean? = null,
    val fileUrl: String? = null,
    val tagOrderId: Long? = null,
    /**
     * ⚠️Esse campo não é gravado no Parcel; é usado para marcar seleção.
     */
    var selected: Boolean? = null
) : Parcelable {
    override fun toString(): String = "TagOrderVehicle(id=$id, registrationPlate=$registrationPlate, " +
            "manualPortabilityNeeded=$manualPortabilityNeeded, available=$available, fileUrl=$fileUrl, " +
            "tagOrderId=$tagOrderId, selected=$selected)"

    companion object CREATOR : Parcelable.Creator<TagOrderVehicle> {
        override fun createFromParcel(parcel: Parcel): TagOrderVehicle {
            return TagOrderVehicle(parcel)
        }

        override fun newArray(size: Int): Array<TagOrderVehicle?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The order must match writeToParcel exactly: id, plate, manualPortabilityNeeded, available,
     * fileUrl, tagOrderId; any shift would misread every later field.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readInt().takeIf { it != 0 }?.let {
                parcel.readLong()
            },
            parcel.readString(),
            parcel.readInt().takeIf { it != 0 }?.let {
                // A present boolean takes two ints, the presence flag and then 1 for true or 0 for
                // false; for example, false is written as 1, 0 and read back as false, while null
                // is the single 0.
                parcel.readInt() != 0
            },
            parcel.readInt().takeIf { it != 0 }?.let {
                parcel.readInt() != 0
            },
            parcel.readString(),
            parcel.readInt().takeIf { it != 0 }?.let {
                parcel.readLong()
            }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.id?.let {
            1
        } ?: 0)
        this.id?.let {
            dest.writeLong(it)
        }
        dest.writeString(this.registrationPlate)
        dest.writeInt(this.manualPortabilityNeeded?.let {
            1
        } ?: 0)
        this.manualPortabilityNeeded?.let {
            dest.writeInt(if (it) { 1 } else { 0 })
        }
        dest.writeInt(this.available?.let {
            1
        } ?: 0)
        this.available?.let {
            dest.writeInt(if (it) { 1 } else { 0 })
        }
        dest.writeString(this.fileUrl)
        dest.writeInt(this.tagOrderId?.let {
            1
        } ?: 0)
        this.tagOrderId?.let {
            dest.writeLong(it)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
