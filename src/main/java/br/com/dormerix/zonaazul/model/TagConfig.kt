/*
 * Holds the content for a tag screen (title, optional highlight, optional FAQ list and subtitle)
 * and moves it through an Android Parcel. Each nullable nested value is marked with an int flag
 * before its data. The reader must consume fields in the same order the writer emits them.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

data class TagConfig(
    val title: String?,
    val highlight: TagHighlight?,
    val faq: List<Faq>?,
    /** Line shown under the header of the no-tag screen; written to the parcel after faq. */
    val subtitle: String? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<TagConfig> {
        override fun createFromParcel(parcel: Parcel) = TagConfig(
            parcel.readString(),
            parcel.readInt().let {
                when(it) {
                    0 -> null
                    else -> TagHighlight.CREATOR.createFromParcel(parcel)
                }
            },
            parcel.readInt().let {
                when(it) {
                    0 -> null
                    else -> {
                        // A non-zero flag is followed by a count. For example, a count of 3 makes
                        // the loop parse three Faq entries back to back. An empty list comes back
                        // as empty, not null.
                        arrayListOf<Faq>().also { faqList ->
                            repeat(parcel.readInt()) {
                                Faq.CREATOR.createFromParcel(parcel).also {
                                    faqList.add(it)
                                }
                            }
                        }
                    }
                }
            },
            parcel.readString()
        )

        override fun newArray(size: Int): Array<TagConfig?> {
            return arrayOfNulls(size)
        }
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        when(highlight) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                highlight.writeToParcel(parcel, flags)
            }
        }
        when(faq) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                // list size first, then each entry
                parcel.writeInt(faq.size)
                faq.forEach { it.writeToParcel(parcel, flags) }
            }
        }
        parcel.writeString(subtitle)
    }
    override fun describeContents()= 0
}
