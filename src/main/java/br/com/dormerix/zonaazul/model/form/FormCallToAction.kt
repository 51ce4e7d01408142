/*
 * Parcels a call-to-action with title, text, an optional QuoteSheet, an optional total and
 * optional Metrics. Nested objects are written through their own writeToParcel after a presence
 * flag and read back with their CREATOR, so both sides must agree on field order.
 */
package br.com.dormerix.zonaazul.model.form

import android.os.Parcel
import android.os.Parcelable

import br.com.dormerix.zonaazul.model.FloatParcels

class FormCallToAction(
        var title: String? = null,
        var text: String? = null,
        var sheet: QuoteSheet? = null,
        var total: Float? = null,
        val metrics: Metrics? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(text)
        // Copying the property into a local lets the null check smart-cast it. title, text, sheet
        // and total are vars, so the properties themselves cannot be smart-cast.
        val sheet = this.sheet
        if (sheet == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sheet.writeToParcel(parcel, flags)
        }
        val total = this.total
        // A total of 2.5 becomes flag 1 then the float, which the reader takes with readFloat.
        // Null is just 0.
        if (total == null) parcel.writeInt(0) else FloatParcels.writeFloatField(parcel, 1, total)
        val metrics = this.metrics
        if (metrics == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        metrics.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<FormCallToAction> {
        override fun createFromParcel(parcel: Parcel): FormCallToAction {
            return FormCallToAction(
                    title = parcel.readString(),
                    text = parcel.readString(),
                    sheet = if (parcel.readInt() == 0) null else QuoteSheet.CREATOR.createFromParcel(parcel),
                    total = if (parcel.readInt() == 0) null else parcel.readFloat(),
                    metrics = if (parcel.readInt() != 0) Metrics.CREATOR.createFromParcel(parcel) else null)
        }

        override fun newArray(size: Int): Array<FormCallToAction?> {
            return arrayOfNulls(size)
        }
    }
}
