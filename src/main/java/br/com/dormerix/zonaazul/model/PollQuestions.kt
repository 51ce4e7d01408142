/*
 * Holds one poll question with its id and list of answers, and serialises it to an Android Parcel.
 * The writer puts the answer count first, then each answer through its own writeToParcel, then id
 * and question, and the reader follows that same order.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

class PollQuestions(
    val answers: List<Answer>,
    val id: String,
    val question: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PollQuestions> = object : Parcelable.Creator<PollQuestions> {
            override fun createFromParcel(source: Parcel): PollQuestions {
                val size = source.readInt()
                val answers = ArrayList<Answer>(size)
                // Answers are read one after another from the same parcel through Answer's
                // CREATOR, and an empty list writes 0 and reads none back.
                repeat(size) {
                    answers.add(Answer.CREATOR.createFromParcel(source))
                }
                return PollQuestions(
                    answers = answers,
                    id = source.readString()!!,
                    question = source.readString()!!
                )
            }
            override fun newArray(size: Int): Array<PollQuestions?> {
                return arrayOfNulls(size)
            }
        }
    }
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(answers.size)
        for (answer in answers) {
            answer.writeToParcel(dest, flags)
        }
        dest.writeString(id)
        dest.writeString(question)
    }
}
