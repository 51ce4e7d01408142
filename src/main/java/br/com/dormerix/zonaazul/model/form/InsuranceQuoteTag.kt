/*
 * Parcels a quote tag's title and its two theme colors. The colors use writeParcelable and
 * readParcelable, which store null and the concrete class themselves, so no presence flag is
 * needed. Title, titleColor and backgroundColor must stay in this order on both sides.
 */
package br.com.dormerix.zonaazul.model.form

import android.os.Parcel
import android.os.Parcelable
import br.com.dormerix.zonaazul.model.ThemeColor

class InsuranceQuoteTag(
    val title: String? = null,
    val titleColor: ThemeColor? = null,
    val backgroundColor: ThemeColor? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeParcelable(titleColor, flags)
        dest.writeParcelable(backgroundColor, flags)
    }

    class Creator : Parcelable.Creator<InsuranceQuoteTag> {
        override fun createFromParcel(parcel: Parcel): InsuranceQuoteTag {
            val title = parcel.readString()
            // This class's loader is used to load the ThemeColor class recorded by
            // writeParcelable.
            val titleColor = parcel.readParcelable<ThemeColor>(InsuranceQuoteTag::class.java.classLoader)
            val backgroundColor = parcel.readParcelable<ThemeColor>(InsuranceQuoteTag::class.java.classLoader)
            return InsuranceQuoteTag(title, titleColor, backgroundColor)
        }

        override fun newArray(size: Int): Array<InsuranceQuoteTag?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InsuranceQuoteTag> = Creator()
    }
}
