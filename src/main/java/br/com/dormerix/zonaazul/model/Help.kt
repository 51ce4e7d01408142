/*
 * Carries a help entry's type, URL, text and a nullable phone-number requirement through a Parcel,
 * in declaration order.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

data class Help(
    val needsPhoneNumber:Boolean? = false,
    val type:String?,
    val url:String?,
    val text:String?
):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if(needsPhoneNumber == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The Boolean takes two ints, flag then value: true becomes 1, 1, false becomes 1, 0
            // and null is just 0. The Creator's nested readInt calls undo this.
            dest.writeInt(if(needsPhoneNumber) 1 else 0)
        }
        dest.writeString(type)
        dest.writeString(url)
        dest.writeString(text)
    }

    class Creator : Parcelable.Creator<Help> {
        override fun createFromParcel(parcel: Parcel): Help {
            return Help(
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Help?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Help> = Creator()
    }

    /**
     * Constant grouped under TYPE; nothing in this file compares it with type.
     */
    object TYPE {
        const val WHATSAPP = "WHATSAPP"
    }
}
