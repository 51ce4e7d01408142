/*
 * Holds the id, last digits and processor of a tokenized card, parcels them as three nullable
 * strings in a fixed order, and renders them as a brace-wrapped key/value string.
 */
package br.com.dormerix.zonaazul.model.form

import android.os.Parcel
import android.os.Parcelable

class CardTokenized(val id: String?, val lastDigits: String?, val processor: String?) : Parcelable {

    /**
     * Null fields are skipped. id and lastDigits each end with a comma but processor does not, so
     * the trim only removes anything when processor is null. For id "t1" and processor "p" the
     * output is {"id":"t1","processor":"p"}.
     */
    override fun toString(): String {
        val buffer = StringBuilder("{")
        id?.let { buffer.append("\"id\":\"${it}\",") }
        lastDigits?.let { buffer.append("\"lastDigits\":\"${it}\",") }
        processor?.let { buffer.append("\"processor\":\"${it}\"") }

        if (buffer.endsWith(",")) {
            buffer.setLength(buffer.length - 1)
        }

        buffer.append("}")

        return buffer.toString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeString(this.lastDigits)
        dest.writeString(this.processor)
    }

    companion object CREATOR : Parcelable.Creator<CardTokenized> {

        override fun createFromParcel(parcel: Parcel): CardTokenized {
            return CardTokenized(parcel)
        }

        override fun newArray(size: Int): Array<CardTokenized?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this(
            id = parcel.readString(),
            lastDigits = parcel.readString(),
            processor = parcel.readString()
    )
}
