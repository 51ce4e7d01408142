/*
 * Mutable data class holding a cancellation screen's title, subtitle, text and a list of
 * CancellationReason entries, which can travel through a Parcel. writeToParcel writes the three
 * strings, then a flag, a count and each reason through its own writer. CREATOR reads these back
 * in the same order using CancellationReason.CREATOR. As a data class, it also has equals,
 * hashCode and copy based on these four properties.
 */
package br.com.dormerix.zonaazul.model.booking

import android.os.Parcel
import android.os.Parcelable

import br.com.dormerix.zonaazul.model.parking.monthly.CancellationReason

import java.util.ArrayList

data class CancellationInfoResponse(
        var title: String? = null,
        var subtitle: String? = null,
        var text: String? = null,
        var cancellationReasons: List<CancellationReason>? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(title)
            writeString(subtitle)
            writeString(text)
            // A presence flag precedes the list size and its items.
            val reasons = cancellationReasons
            if (reasons == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(reasons.size)
                for (reason in reasons) {
                    reason.writeToParcel(this, flags)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CancellationInfoResponse> = object : Parcelable.Creator<CancellationInfoResponse> {
            override fun newArray(size: Int): Array<CancellationInfoResponse?> = arrayOfNulls(size)

            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                val title = readString()
                val subtitle = readString()
                val text = readString()
                val reasons: ArrayList<CancellationReason>?
                if (readInt() == 0) {
                    reasons = null
                } else {
                    val count = readInt()
                    // The count sizes the list. Reasons are then read one after another, so
                    // CancellationReason's CREATOR must consume exactly what its writeToParcel
                    // produced, or later reads shift.
                    reasons = ArrayList(count)
                    for (index in 0 until count) {
                        reasons.add(CancellationReason.CREATOR.createFromParcel(this))
                    }
                }
                CancellationInfoResponse(
                        title,
                        subtitle,
                        text,
                        reasons
                )
            }
        }
    }
}
