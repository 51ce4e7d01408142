/*
 * Holds a list of items, two term-display flags, a Terms value and a URL, and writes them to a
 * Parcel by hand in a fixed order that createFromParcel reads back. Items are stored as a count
 * followed by each item's own parcel layout. Terms is written with its own writeToParcel and read
 * back through the kotlinx.parcelize creator.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class FineAppealDashboard(
    var items: List<FineAppealItem>? = null,
    var showTermsOnOpen: Boolean? = null,
    var showTermsOnAdd: Boolean? = null,
    var terms: Terms? = null,
    var typeformUrl: String? = null
) : Parcelable {

    override fun toString(): String {
        return "FineAppealDashboard(items=$items, showTermsOnOpen=$showTermsOnOpen, showTermsOnAdd=$showTermsOnAdd, terms=$terms, typeformUrl=$typeformUrl)"
    }

    override fun writeToParcel(dest: Parcel, i: Int) {
        // Every nullable value except the URL is preceded by a presence flag (0 = null, 1 = present)
        val items = this.items
        if (items == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count goes first so the reader knows how many times to loop. Elements carry no
            // flag of their own, so each must be non-null, which List<FineAppealItem> already
            // requires.
            dest.writeInt(items.size)
            for (item in items) {
                item.writeToParcel(dest, i)
            }
        }
        val showTermsOnOpen = this.showTermsOnOpen
        if (showTermsOnOpen == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (showTermsOnOpen) 1 else 0)
        }
        val showTermsOnAdd = this.showTermsOnAdd
        if (showTermsOnAdd == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (showTermsOnAdd) 1 else 0)
        }
        val terms = this.terms
        if (terms == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            terms.writeToParcel(dest, i)
        }
        // writeString records null itself, which is why the URL needs no separate presence flag.
        // The final readString returns it as null again.
        dest.writeString(typeformUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FineAppealDashboard> = object : Parcelable.Creator<FineAppealDashboard> {
            override fun createFromParcel(parcel: Parcel): FineAppealDashboard {
                // Arguments are evaluated left to right, so the reads follow the write order. The
                // ArrayList is sized from the stored count.
                return FineAppealDashboard(parcel.readInt().takeIf { it != 0 }?.let {
                            val size = parcel.readInt()
                            val list = ArrayList<FineAppealItem>(size)
                            repeat(size) { list.add(FineAppealItem.CREATOR.createFromParcel(parcel)) }
                            list
                        },
                        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                        parcel.readInt().takeIf { it != 0 }?.let { parcelableCreator<Terms>().createFromParcel(parcel) },
                        parcel.readString())
            }

            override fun newArray(i: Int): Array<FineAppealDashboard?> {
                return arrayOfNulls(i)
            }
        }
    }
}
