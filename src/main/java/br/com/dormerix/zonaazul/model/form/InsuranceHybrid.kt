/*
 * Bundles an insurance offer's icon map, texts, vehicle plate, type and three optional nested
 * sections, and serializes them into a Parcel. writeToParcel emits the fields in declaration
 * order, with every nullable object preceded by a presence int. CREATOR reads them back in that
 * same order and hands each present section to its type's CREATOR. Title, text and type go as
 * plain strings, so a null value survives without a flag.
 */
package br.com.dormerix.zonaazul.model.form

import android.os.Parcel
import android.os.Parcelable

import br.com.dormerix.zonaazul.model.VehiclePlate

data class InsuranceHybrid(
        val icon: Map<String, String>? = null,
        val title: String?,
        val text: String?,
        val vehicle: VehiclePlate?,
        val type: String?,
        val typeform: ValtaNexInfo?,
        val whatsapp: InsuranceWhatsapp?,
        val quote: InsuranceQuote?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The icon map is written as a presence flag, an entry count, then key and value strings
        // alternating; e.g. a one-entry map of "a" to "x" writes 1, 1, "a", "x".
        if (icon == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(icon.size)
            for (it in icon.entries) {
                dest.writeString(it.key)
                dest.writeString(it.value)
            }
        }
        dest.writeString(title)
        dest.writeString(text)
        if (vehicle == null) dest.writeInt(0) else {
            dest.writeInt(1)
            vehicle.writeToParcel(dest, flags)
        }
        dest.writeString(type)
        if (typeform == null) dest.writeInt(0) else {
            dest.writeInt(1)
            typeform.writeToParcel(dest, flags)
        }
        if (whatsapp == null) dest.writeInt(0) else {
            dest.writeInt(1)
            whatsapp.writeToParcel(dest, flags)
        }
        if (quote == null) dest.writeInt(0) else {
            dest.writeInt(1)
            quote.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<InsuranceHybrid> {
            // The suppression covers the cast of the rebuilt icon map to Map<String, String>; that
            // map is a LinkedHashMap of nullable strings kept in write order. The cast checks no
            // entries, and a key repeated in the stream keeps the last value read.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): InsuranceHybrid {
                return InsuranceHybrid(
                        icon = if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                            // key is read before its value
                            LinkedHashMap<String?, String?>(size).apply { repeat(size) { put(parcel.readString(), parcel.readString()) } }
                        } as Map<String, String>,
                        title = parcel.readString(),
                        text = parcel.readString(),
                        vehicle = if (parcel.readInt() == 0) null else VehiclePlate.CREATOR.createFromParcel(parcel),
                        type = parcel.readString(),
                        typeform = if (parcel.readInt() == 0) null else ValtaNexInfo.CREATOR.createFromParcel(parcel),
                        whatsapp = if (parcel.readInt() == 0) null else InsuranceWhatsapp.CREATOR.createFromParcel(parcel),
                        quote = if (parcel.readInt() == 0) null else InsuranceQuote.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<InsuranceHybrid?> {
                return arrayOfNulls(size)
            }
        }
    }
}
