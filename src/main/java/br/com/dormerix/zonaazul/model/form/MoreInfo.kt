/*
 * Parcels a title together with an optional nested FormPortoMoreInfoDetail. The nested part is
 * handed to that type's own writeToParcel and CREATOR.
 */
package br.com.dormerix.zonaazul.model.form

import android.os.Parcel
import android.os.Parcelable

class MoreInfo(val title: String?, val detail: FormPortoMoreInfoDetail?) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        // An int marker of 0 or 1 comes before the detail, so the reader knows whether detail data
        // follows. createFromParcel treats any nonzero marker as present.
        if (detail == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            detail.writeToParcel(dest, flags)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<MoreInfo> = object : Parcelable.Creator<MoreInfo> {
            override fun createFromParcel(source: Parcel): MoreInfo = MoreInfo(source.readString(), source.readInt().let { if (it == 0) null else FormPortoMoreInfoDetail.CREATOR.createFromParcel(source) })
            override fun newArray(size: Int): Array<MoreInfo?> = arrayOfNulls(size)
        }
    }
}
