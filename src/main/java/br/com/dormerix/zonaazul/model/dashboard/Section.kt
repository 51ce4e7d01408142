/*
 * Describes one dashboard section with optional cards, layout and height strings, a highlight and
 * a title. The parcel holds: card flag, count and cards, then two strings, then highlight flag and
 * highlight, then title. Creator reads the same sequence back. Reordering either side shifts every
 * following field.
 */
package br.com.dormerix.zonaazul.model.dashboard

import android.os.Parcel
import android.os.Parcelable

data class Section(
    val cards: List<Card>?,
    val cardsLayout: String? = null,
    val height: String? = null,
    val highlight: Highlight? = null,
    val title: String? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable values are preceded by a 0/1 presence flag
        if (cards == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size precedes the Card records so Creator can pre-size the list and read exactly
            // that many.
            dest.writeInt(cards.size)
            for (card in cards) {
                card.writeToParcel(dest, flags)
            }
        }
        dest.writeString(cardsLayout)
        dest.writeString(height)
        if (highlight == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            highlight.writeToParcel(dest, flags)
        }
        dest.writeString(title)
    }

    class Creator : Parcelable.Creator<Section> {
        override fun createFromParcel(parcel: Parcel): Section {
            val cards: ArrayList<Card>?
            if (parcel.readInt() == 0) {
                cards = null
            } else {
                val size = parcel.readInt()
                cards = ArrayList(size)
                for (i in 0 until size) {
                    cards.add(Card.CREATOR.createFromParcel(parcel))
                }
            }
            val cardsLayout = parcel.readString()
            val height = parcel.readString()
            // A nonzero flag means the Highlight data follows immediately. Zero means null, and
            // nothing follows for it.
            val highlight = if (parcel.readInt() != 0) Highlight.CREATOR.createFromParcel(parcel) else null
            val title = parcel.readString()
            return Section(cards, cardsLayout, height, highlight, title)
        }

        override fun newArray(size: Int): Array<Section?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Section> = Creator()
    }
}
