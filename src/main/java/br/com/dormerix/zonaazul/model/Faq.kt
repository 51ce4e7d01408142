/*
 * A question-and-answer pair of non-null strings that can be sent through a Parcel, written and
 * read back in that order.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

class Faq(val question: String, val answer: String) : Parcelable {

    /**
     * The !! assertions assume writeToParcel wrote both strings. If either slot in the Parcel
     * holds null, this throws NullPointerException.
     */
    private constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(question)
        parcel.writeString(answer)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Faq> = object : Parcelable.Creator<Faq> {
            override fun createFromParcel(parcel: Parcel): Faq {
                return Faq(parcel)
            }

            override fun newArray(i: Int): Array<Faq?> {
                return arrayOfNulls(i)
            }
        }
    }

}
