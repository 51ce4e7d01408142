/*
 * Groups a quote form's title, call to action, field list, progress and metrics, and flattens them
 * into a Parcel. Each nullable part is written as a presence int followed, when 1, by its own
 * writeToParcel output. createFromParcel reads the parts back in exactly that order, so reordering
 * either side shifts every later read.
 */
package br.com.dormerix.zonaazul.model.form

import android.os.Parcel
import android.os.Parcelable

class FormQuote(
        var title: String? = null,
        var callToAction: FormCallToAction? = null,
        var fields: List<FormField>? = null,
        val progress: FormProgress? = null,
        val metrics: Metrics? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        if (callToAction == null) dest.writeInt(0) else {
            dest.writeInt(1)
            callToAction?.writeToParcel(dest, flags)
        }
        // The field list adds a count after the presence flag; e.g. two fields write 1, 2, then
        // each field's data, and the reader rebuilds an ArrayList of size 2 by calling FormField's
        // creator twice. An empty list writes 1, 0 and comes back empty, not null.
        if (fields == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(fields!!.size)
            for (it in fields!!) it.writeToParcel(dest, flags)
        }
        if (progress == null) dest.writeInt(0) else {
            dest.writeInt(1)
            progress.writeToParcel(dest, flags)
        }
        if (metrics == null) dest.writeInt(0) else {
            dest.writeInt(1)
            metrics.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<FormQuote> {
            override fun createFromParcel(parcel: Parcel): FormQuote {
                return FormQuote(
                        title = parcel.readString(),
                        callToAction = if (parcel.readInt() == 0) null else FormCallToAction.CREATOR.createFromParcel(parcel),
                        fields = if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                            ArrayList<FormField>(size).apply { repeat(size) { add(FormField.CREATOR.createFromParcel(parcel)) } }
                        },
                        progress = if (parcel.readInt() == 0) null else FormProgress.CREATOR.createFromParcel(parcel),
                        metrics = if (parcel.readInt() == 0) null else Metrics.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<FormQuote?> {
                return arrayOfNulls(size)
            }
        }
    }
}
