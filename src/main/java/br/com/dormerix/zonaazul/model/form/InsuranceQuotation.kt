/*
 * Carries an insurance quotation between Android components by flattening it into a Parcel and
 * rebuilding it. The parcel holds a title, scroll text, an optional list of quotes and an optional
 * quote sheet. writeToParcel and Creator.createFromParcel must handle fields in exactly the same
 * order. Each nullable nested value is preceded by an int flag, 1 when present and 0 when null.
 * Quotes and the sheet are written by their own writeToParcel and read back through their own
 * CREATOR fields.
 */
package br.com.dormerix.zonaazul.model.form

import android.os.Parcel
import android.os.Parcelable

class InsuranceQuotation(
    val title: String?,
    val scroll: String?,
    var quotes: List<InsuranceQuote>? = null,
    var sheet: QuoteSheet? = null,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(scroll)
        // Presence flag, then size and items
        quotes?.let { quoteList ->
            dest.writeInt(1)
            // The size follows the flag so the reader can preallocate the list and knows how many
            // quotes to read. An empty list writes 1, 0 and comes back as an empty list rather
            // than null.
            dest.writeInt(quoteList.size)
            val iterator = quoteList.iterator()
            while (iterator.hasNext()) {
                iterator.next().writeToParcel(dest, flags)
            }
        } ?: run {
            dest.writeInt(0)
        }
        sheet?.let { quoteSheet ->
            dest.writeInt(1)
            quoteSheet.writeToParcel(dest, flags)
        } ?: run {
            dest.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<InsuranceQuotation> {
        override fun createFromParcel(parcel: Parcel): InsuranceQuotation {
            val title = parcel.readString()
            val scroll = parcel.readString()
            // Any nonzero flag counts as present. The count and items are read only in that case,
            // mirroring the single 0 written for a null list.
            val quotes = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val list = ArrayList<InsuranceQuote>(size)
                repeat(size) { list.add(InsuranceQuote.CREATOR.createFromParcel(parcel)) }
                list
            } else null
            val sheet = if (parcel.readInt() != 0) QuoteSheet.CREATOR.createFromParcel(parcel) else null
            return InsuranceQuotation(title, scroll, quotes, sheet)
        }

        override fun newArray(size: Int): Array<InsuranceQuotation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InsuranceQuotation> = Creator()
    }
}
