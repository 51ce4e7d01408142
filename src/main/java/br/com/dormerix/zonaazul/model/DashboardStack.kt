/*
 * Holds a Realm-persisted stack of Dashboard items with autoscroll and page-indicator settings,
 * and converts it to and from an Android Parcel. writeToParcel and CREATOR must handle the fields
 * in the same order, with the item list last and handed to DashboardStackRealmListParceler.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable
import io.realm.RealmList
import io.realm.RealmObject

open class DashboardStack constructor(
    var autoscroll: Boolean? = false,
    var autoscrollInterval: Int? = 0,
    var scrollType: String? = null,
    var currentPageIndicatorTintColor: ThemeColor? = null,
    var pageIndicatorTintColor: ThemeColor? = null,
    var items: RealmList<Dashboard>? = null
) : RealmObject(), Parcelable {
    /**
     * These are the known scrollType values; the field is a plain String, so nothing limits it to
     * them.
     */
    object SCROLL_TYPE {
        const val CAROUSEL = "CAROUSEL"
        const val STANDARD = "STANDARD"
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable values are written as a presence flag followed by the value
        val autoscroll = autoscroll
        if (autoscroll == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Example: true writes 1 then 1, false writes 1 then 0, and null writes only 0.
            dest.writeInt(if (autoscroll) 1 else 0)
        }
        val autoscrollInterval = autoscrollInterval
        if (autoscrollInterval == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(autoscrollInterval)
        }
        dest.writeString(scrollType)
        dest.writeParcelable(currentPageIndicatorTintColor, flags)
        dest.writeParcelable(pageIndicatorTintColor, flags)
        // with() brings the parceler's write extension into scope for the nullable items list.
        with(DashboardStackRealmListParceler) { items.write(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DashboardStack> = object : Parcelable.Creator<DashboardStack> {
            override fun createFromParcel(parcel: Parcel): DashboardStack {
                // Each presence flag is read before its value, so a null field uses one int and a
                // present field uses two, matching writeToParcel.
                return DashboardStack(
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString(),
                    parcel.readParcelable<ThemeColor>(DashboardStack::class.java.getClassLoader()),
                    parcel.readParcelable<ThemeColor>(DashboardStack::class.java.getClassLoader()),
                    DashboardStackRealmListParceler.create(parcel)
                )
            }

            override fun newArray(size: Int): Array<DashboardStack?> {
                return arrayOfNulls(size)
            }
        }
    }
}
