/*
 * Pairs a form ID with an optional list of KeyValue entries and flattens both into a Parcel so
 * they can pass between Android components. writeToParcel and CREATOR.createFromParcel must keep
 * the same field order: the form ID string, then a 0/1 presence marker, then the list count and
 * each item as KeyValue writes it.
 */
package br.com.dormerix.zonaazul.model.form

import android.os.Parcel
import android.os.Parcelable

import br.com.dormerix.zonaazul.model.KeyValue

class ValtaNexInfo(
        val formId: String?,
        val info: MutableList<KeyValue>?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(formId)
        // A null list writes only the 0 marker. An empty list writes 1 and then a count of 0, so
        // the reader returns an empty list rather than null.
        if (info == null) {
            dest.writeInt(0) // false
        } else {
            dest.writeInt(1) // true
            dest.writeInt(info.size)
            for (item in info) item.writeToParcel(dest, flags)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ValtaNexInfo> = object : Parcelable.Creator<ValtaNexInfo> {
            override fun createFromParcel(source: Parcel): ValtaNexInfo {
                return ValtaNexInfo(
                        source.readString(),
                        if (source.readInt() == 0) null else {
                            // items follow the count directly, without per-item markers
                            val size = source.readInt()
                            val list = ArrayList<KeyValue>(size)
                            for (i in 0 until size) list.add(KeyValue.CREATOR.createFromParcel(source))
                            list
                        }
                )
            }

            override fun newArray(size: Int): Array<ValtaNexInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
