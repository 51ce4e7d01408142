/*
 * Carries a titled section with optional text, nested InsurerDetailSection items and Bullets
 * across a Parcel. writeToParcel emits three strings and then two optional lists, each as a
 * presence flag followed, when present, by a size and the elements. The CREATOR reads the same
 * layout back in the same order. Elements are written through their own writeToParcel without a
 * type header, so the reader must use the matching creator for each list.
 */
package br.com.dormerix.zonaazul.model.form

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import br.com.dormerix.zonaazul.model.Bullets
import br.com.dormerix.zonaazul.model.ParcelListWriter
import br.com.dormerix.zonaazul.model.ParcelableListReader

class DetailSection(
        val title: String? = null,
        val subtitle: String? = null,
        val text: String? = null,
        val items: List<InsurerDetailSection>? = null,
        val bullets: List<Bullets>? = null): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(text)
        val items = this.items
        // A null list writes only a 0 flag, while an empty list writes flag 1 and size 0, so the
        // reader restores null and empty lists distinctly.
        if (items == null) {
            parcel.writeInt(0)
        } else {
            // writes the presence flag and the size, then returns the list's iterator
            val iterator = ParcelListWriter.writeListField(parcel, 1, items)
            while (iterator.hasNext()) {
                (iterator.next() as InsurerDetailSection).writeToParcel(parcel, flags)
            }
        }
        val bullets = this.bullets
        if (bullets == null) {
            parcel.writeInt(0)
            // This early return works only because bullets is the last field. A field added after
            // it would be skipped whenever bullets is null.
            return
        }
        val bulletIterator = ParcelListWriter.writeListField(parcel, 1, bullets)
        while (bulletIterator.hasNext()) {
            (bulletIterator.next() as Bullets).writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<DetailSection> {
        override fun createFromParcel(parcel: Parcel): DetailSection {
            val title = parcel.readString()
            val subtitle = parcel.readString()
            val text = parcel.readString()
            var items: ArrayList<InsurerDetailSection>? = null
            // A nonzero flag is followed by the element count. For two items the reader consumes
            // 1, then 2, then two InsurerDetailSection bodies.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                items = ArrayList(size)
                var index = 0
                // each call adds one element and returns the next index
                while (index != size) {
                    index = ParcelableListReader.readParcelableIntoList(InsurerDetailSection.CREATOR, parcel, items, index, 1)
                }
            }
            var bullets: ArrayList<Bullets>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                bullets = ArrayList(size)
                var index = 0
                while (index != size) {
                    index = ParcelableListReader.readParcelableIntoList(parcelableCreator<Bullets>(), parcel, bullets, index, 1)
                }
            }
            return DetailSection(title, subtitle, text, items, bullets)
        }

        override fun newArray(size: Int): Array<DetailSection?> {
            return arrayOfNulls(size)
        }
    }
}
