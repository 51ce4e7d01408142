/*
 * Carries a prize draw's opt-in flag, three optional strings and its numbers through an Android
 * Parcel. writeToParcel and Creator.createFromParcel must handle the fields in the same order,
 * with an int presence marker before the nullable flag and before the list. Each list entry uses
 * PrizeDrawNumber's own parcel layout.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

class PrizeDraw(var needsOptIn: Boolean? = false,
                val termsUrl: String? = null,
                val campaign: String? = null,
                val hotSiteUrl: String? = null,
                val numbers: List<PrizeDrawNumber>? = null) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable values are written as a presence flag followed by the value
        val __needsOptIn = needsOptIn
        if (__needsOptIn == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The Boolean goes in as an int (true is 1, false is 0), so a null flag takes one int
            // and a present flag takes two.
            dest.writeInt(if (__needsOptIn) 1 else 0)
        }
        dest.writeString(termsUrl)
        dest.writeString(campaign)
        dest.writeString(hotSiteUrl)
        val __numbers = numbers
        if (__numbers == null) {
            dest.writeInt(0)
            // The early return works only because numbers is the last field; the reader also stops
            // once it sees this 0.
            return
        }
        dest.writeInt(1)
        // The count comes before the entries so the reader knows how many records to read, e.g. 2
        // followed by two string triples.
        dest.writeInt(__numbers.size)
        for (number in __numbers) {
            number.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<PrizeDraw> {
        override fun createFromParcel(source: Parcel): PrizeDraw {
            // The second int is read only when the first is nonzero, which matches the one-int or
            // two-int layout.
            val needsOptIn = if (source.readInt() == 0) null else source.readInt() != 0
            val termsUrl = source.readString()
            val campaign = source.readString()
            val hotSiteUrl = source.readString()
            var numbers: ArrayList<PrizeDrawNumber>? = null
            if (source.readInt() != 0) {
                val size = source.readInt()
                numbers = ArrayList(size)
                for (i in 0 until size) {
                    numbers.add(PrizeDrawNumber.CREATOR.createFromParcel(source))
                }
            }
            return PrizeDraw(needsOptIn, termsUrl, campaign, hotSiteUrl, numbers)
        }

        override fun newArray(size: Int): Array<PrizeDraw?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrizeDraw> = Creator()
    }
}
