/*
 * Button is a Parcelable value holding optional text and a border colour, written and read back in
 * that fixed order.
 */
package br.com.dormerix.zonaazul.model.dashboard

import android.os.Parcel
import android.os.Parcelable

import br.com.dormerix.zonaazul.model.ThemeColor

data class Button(val text: String?,
                  val borderColor: ThemeColor?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(text)
        writeParcelable(borderColor, flags)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Button> = object : Parcelable.Creator<Button> {
            // A null borderColor survives the round trip because writeParcelable records a null
            // marker that readParcelable turns back into null.
            override fun createFromParcel(source: Parcel): Button = Button(
                    source.readString(),
                    source.readParcelable<ThemeColor>(Button::class.java.classLoader)
            )

            override fun newArray(size: Int): Array<Button?> = arrayOfNulls(size)
        }
    }
}
