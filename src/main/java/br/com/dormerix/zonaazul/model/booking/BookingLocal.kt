/*
 * Holds a place with a title and an optional list of sections, and converts it to and from an
 * Android Parcel. The list is written as a presence flag, then its size, then each section inline.
 * createFromParcel reads back that same sequence through BookingSection.CREATOR.
 */
package br.com.dormerix.zonaazul.model.booking

import android.os.Parcel
import android.os.Parcelable

class BookingLocal(val id: String? = null,
                   val title: String? = null,
                   val sections: List<BookingSection>? = null) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        val sections = sections
        if (sections == null) {
            dest.writeInt(0)
        } else {
            // The flag keeps null and empty lists apart. An empty list writes 1 then 0 and comes
            // back as an empty ArrayList, while null writes only 0.
            dest.writeInt(1)
            dest.writeInt(sections.size)
            for (section in sections) {
                section.writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<BookingLocal> {
            override fun createFromParcel(parcel: Parcel): BookingLocal {
                return BookingLocal(
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else {
                            // This count decides how many sections are read next, so it must equal
                            // the number written.
                            val size = parcel.readInt()
                            val list = ArrayList<BookingSection>(size)
                            for (i in 0 until size) {
                                list.add(BookingSection.CREATOR.createFromParcel(parcel))
                            }
                            list
                        }
                )
            }

            override fun newArray(size: Int): Array<BookingLocal?> {
                return arrayOfNulls(size)
            }
        }
    }
}
