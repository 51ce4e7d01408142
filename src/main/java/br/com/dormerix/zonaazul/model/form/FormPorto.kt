/*
 * Models an offer card with a title, image, bullet texts, extra info, a call to action and a list
 * of quotes, written to a Parcel by hand. Nested objects get a 0/1 presence flag before their own
 * data, and the quote list also gets a count after its flag. CREATOR reads everything back in the
 * same order.
 */
package br.com.dormerix.zonaazul.model.form

import android.os.Parcel
import android.os.Parcelable

class FormPorto(
    val title: String?,
    val cardImageUrl: String?,
    val bullets: List<String>?,
    val moreInfo: MoreInfo?,
    val callToAction: FormCallToAction?,
    val form: List<FormQuote>?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(cardImageUrl)
        dest.writeStringList(bullets)
        if (moreInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // moreInfo is written by its own writeToParcel and read back by MoreInfo.CREATOR, so
            // those two must agree as well.
            moreInfo.writeToParcel(dest, flags)
        }
        if (callToAction == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            callToAction.writeToParcel(dest, flags)
        }
        if (form == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Quotes carry no per-item null flag and are written inline after the count. For
            // example, two quotes produce 1, then 2, then both quote payloads.
            dest.writeInt(form.size)
            val iterator = form.iterator()
            while (iterator.hasNext()) {
                iterator.next().writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FormPorto> {
        override fun createFromParcel(parcel: Parcel): FormPorto {
            return FormPorto(
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else MoreInfo.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else FormCallToAction.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else {
                    // Reads the count written above and decodes exactly that many quotes into a
                    // list presized to it.
                    val size = parcel.readInt()
                    val list = ArrayList<FormQuote>(size)
                    for (i in 0 until size) {
                        list.add(FormQuote.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
            )
        }

        override fun newArray(size: Int): Array<FormPorto?> {
            return arrayOfNulls(size)
        }
    }
}
