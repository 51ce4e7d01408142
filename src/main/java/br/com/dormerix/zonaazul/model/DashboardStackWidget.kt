/*
 * Stores a dashboard widget's three texts, status label, call to action and three promo blocks as
 * a Realm object that can be parcelled. writeToParcel writes the strings first and then the five
 * nested Parcelables, and createFromParcel reads them back in exactly that order, so adding or
 * reordering a field means changing both. Body, caption and promo share the
 * DashboardStackWidgetPromo type and are told apart only by their position in the parcel.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable
import io.realm.RealmObject

open class DashboardStackWidget constructor(
    var primaryText: String? = null,
    var secondaryText: String? = null,
    var auxiliaryText: String? = null,
    var statusLabel: StatusLabel? = null,
    var callToAction: CallToAction? = null,
    var body: DashboardStackWidgetPromo? = null,
    var caption: DashboardStackWidgetPromo? = null,
    var promo: DashboardStackWidgetPromo? = null
) : RealmObject(), Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(primaryText)
        dest.writeString(secondaryText)
        dest.writeString(auxiliaryText)
        // writeParcelable accepts null, so each nested object may be absent and is read back as
        // null.
        dest.writeParcelable(statusLabel, flags)
        dest.writeParcelable(callToAction, flags)
        dest.writeParcelable(body, flags)
        dest.writeParcelable(caption, flags)
        dest.writeParcelable(promo, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DashboardStackWidget> = object : Parcelable.Creator<DashboardStackWidget> {
            override fun createFromParcel(parcel: Parcel): DashboardStackWidget {
                // This class's class loader is passed to readParcelable so the nested model
                // classes can be resolved.
                return DashboardStackWidget(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readParcelable<StatusLabel>(DashboardStackWidget::class.java.getClassLoader()),
                    parcel.readParcelable<CallToAction>(DashboardStackWidget::class.java.getClassLoader()),
                    parcel.readParcelable<DashboardStackWidgetPromo>(DashboardStackWidget::class.java.getClassLoader()),
                    parcel.readParcelable<DashboardStackWidgetPromo>(DashboardStackWidget::class.java.getClassLoader()),
                    parcel.readParcelable<DashboardStackWidgetPromo>(DashboardStackWidget::class.java.getClassLoader())
                )
            }

            override fun newArray(size: Int): Array<DashboardStackWidget?> {
                return arrayOfNulls(size)
            }
        }
    }
}
