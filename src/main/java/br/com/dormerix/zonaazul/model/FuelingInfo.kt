/*
 * Holds a title, a list of text items and a list of Faq entries, written to and read from a Parcel
 * in that order.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

data class FuelingInfo (
        val title: String? = null,
        val items: List<String>? = null,
        val questions: List<Faq>? = null
): Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        // writeStringList stores a null list as length -1, and createStringArrayList turns that
        // back into null, so the items need no extra flag.
        dest.writeStringList(items)
        // Questions use the flag, size and elements layout. Null writes 0, while three entries
        // write 1, 3 and then each Faq in turn.
        when (questions) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(questions.size)
                for (question in questions) {
                    question.writeToParcel(dest, flags)
                }
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FuelingInfo> {
        override fun createFromParcel(parcel: Parcel): FuelingInfo {
            return FuelingInfo(
                    title = parcel.readString(),
                    items = parcel.createStringArrayList(),
                    questions = when (parcel.readInt()) {
                        0 -> null
                        else -> {
                            val size = parcel.readInt()
                            // Each Faq is rebuilt by Faq's CREATOR, which must consume exactly
                            // what Faq.writeToParcel wrote for later reads to stay aligned.
                            val list = ArrayList<Faq>(size)
                            repeat(size) {
                                list.add(Faq.CREATOR.createFromParcel(parcel))
                            }
                            list
                        }
                    }
            )
        }

        override fun newArray(size: Int): Array<FuelingInfo?> = arrayOfNulls(size)
    }


}
