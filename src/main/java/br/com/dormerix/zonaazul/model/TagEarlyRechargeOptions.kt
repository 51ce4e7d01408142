/*
 * Holds the title, subtitle and two optional recharge choices for early recharge, and lets Android
 * move them between components as a Parcel. writeToParcel and the private Parcel constructor must
 * use the same order: two strings, then for each choice an int presence flag, followed by that
 * choice's own data only when the flag is 1.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Classe para obter opções de Recarga Antecipada.
 */
data class TagEarlyRechargeOptions(
        val title: String? = null,
        val subtitle: String? = null,
        val withRecharge: TagEarlyRechargeOption? = null,
        val withoutRecharge: TagEarlyRechargeOption? = null
) : Parcelable {
    override fun toString(): String = "TagEarlyRechargeOptions(title=$title, subtitle=$subtitle, " +
            "withRecharge=$withRecharge, withoutRecharge=$withoutRecharge)"

    companion object CREATOR : Parcelable.Creator<TagEarlyRechargeOptions> {
        override fun createFromParcel(parcel: Parcel): TagEarlyRechargeOptions {
            return TagEarlyRechargeOptions(parcel)
        }

        override fun newArray(size: Int): Array<TagEarlyRechargeOptions?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().takeIf { it != 0 }?.let {
                TagEarlyRechargeOption.createFromParcel(parcel)
            },
            parcel.readInt().takeIf { it != 0 }?.let {
                TagEarlyRechargeOption.createFromParcel(parcel)
            }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.title)
        dest.writeString(this.subtitle)
        // Writes 1 or 0 so the reader knows whether nested data follows.
        dest.writeInt(this.withRecharge?.let {
            1
        } ?: 0)
        this.withRecharge?.let {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(this.withoutRecharge?.let {
            1
        } ?: 0)
        this.withoutRecharge?.let {
            it.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
