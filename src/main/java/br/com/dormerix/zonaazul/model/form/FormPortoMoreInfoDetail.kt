/*
 * Holds a titled detail block with bullet and footer-note string lists and an optional call to
 * action, and moves it through an Android Parcel. writeToParcel and CREATOR.createFromParcel must
 * keep the same field order. The call to action is preceded by an int flag, 0 for absent and 1 for
 * present, which the reader checks before handing off to FormCallToAction's creator.
 */
package br.com.dormerix.zonaazul.model.form

import android.os.Parcel
import android.os.Parcelable

class FormPortoMoreInfoDetail(val title: String?,
                              val bullets: List<String>?,
                              val footerNotes: List<String>?,
                              val callToAction: FormCallToAction?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeStringList(bullets)
        dest.writeStringList(footerNotes)
        // Writing 0 alone lets the reader skip the nested object, because a bare nested write
        // could not show that it is absent.
        if (callToAction == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            callToAction.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<FormPortoMoreInfoDetail> {
            override fun createFromParcel(source: Parcel): FormPortoMoreInfoDetail {
                return FormPortoMoreInfoDetail(
                        title = source.readString(),
                        bullets = source.createStringArrayList(),
                        footerNotes = source.createStringArrayList(),
                        callToAction = if (source.readInt() == 0) null else FormCallToAction.CREATOR.createFromParcel(source))
            }

            override fun newArray(size: Int): Array<FormPortoMoreInfoDetail?> {
                return arrayOfNulls(size)
            }
        }
    }
}
