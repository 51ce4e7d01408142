/*
 * Keeps one promo block's image URL, text, three ThemeColor values and link as a Realm object that
 * can be parcelled. Strings and colors are interleaved in the parcel as imageUrl, text, textColor,
 * textHighlightColor, backgroundColor, url, and createFromParcel must read them in that same
 * order.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable
import io.realm.RealmObject

open class DashboardStackWidgetPromo constructor(
    var imageUrl: String? = null,
    var text: String? = null,
    var textColor: ThemeColor? = null,
    var textHighlightColor: ThemeColor? = null,
    var backgroundColor: ThemeColor? = null,
    var url: String? = null
) : RealmObject(), Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imageUrl)
        dest.writeString(text)
        dest.writeParcelable(textColor, flags)
        dest.writeParcelable(textHighlightColor, flags)
        dest.writeParcelable(backgroundColor, flags)
        // url is written last, after the colors, so the final readString in createFromParcel picks
        // it up.
        dest.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DashboardStackWidgetPromo> = object : Parcelable.Creator<DashboardStackWidgetPromo> {
            override fun createFromParcel(parcel: Parcel): DashboardStackWidgetPromo {
                return DashboardStackWidgetPromo(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readParcelable<ThemeColor>(DashboardStackWidgetPromo::class.java.getClassLoader()),
                    parcel.readParcelable<ThemeColor>(DashboardStackWidgetPromo::class.java.getClassLoader()),
                    parcel.readParcelable<ThemeColor>(DashboardStackWidgetPromo::class.java.getClassLoader()),
                    parcel.readString()
                )
            }

            // Required by Parcelable.Creator, this returns an array of nulls of the requested
            // size.
            override fun newArray(size: Int): Array<DashboardStackWidgetPromo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
