/*
 * Flattens an assistance plan record, with its services, categories and action button, into an
 * Android Parcel and rebuilds it from one. writeToParcel writes each field in a fixed order and
 * nests the child types' own writeToParcel output inline. CREATOR.createFromParcel reads the
 * values back in exactly that order. Adding, removing or reordering a field therefore means
 * changing both methods together, or every later read shifts.
 */
package br.com.dormerix.zonaazul.model.insurance.assistance

import android.os.Parcel
import android.os.Parcelable

data class HiredAssistance(
    val assistanceId: Long? = null,
    val title: String? = null,
    val name: String? = null,
    val expirationMonth: Int? = null,
    val renewalDate: String? = null,
    val monthlyPayment: String? = null,
    val registrationPlate: String? = null,
    val services: HiredAssistanceServices? = null,
    val categoriesTitle: String? = null,
    val categories: List<HiredAssistanceCategory>? = null,
    val actionButton: HiredAssistanceButton? = null,
) : Parcelable {

    /**
     * Returns 0 because none of the fields hold a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Strings go through writeString, which records null itself, so only the Long, Int, list
        // and nested-object fields carry their own flag.
        if (assistanceId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(assistanceId)
        }
        parcel.writeString(title)
        parcel.writeString(name)
        if (expirationMonth == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(expirationMonth)
        }
        parcel.writeString(renewalDate)
        parcel.writeString(monthlyPayment)
        parcel.writeString(registrationPlate)
        if (services == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Child objects are written inline with no class marker, so the reader must call
            // HiredAssistanceServices.CREATOR directly at this same position.
            services.writeToParcel(parcel, flags)
        }
        parcel.writeString(categoriesTitle)
        // An empty list still writes flag 1 and size 0, so it comes back as an empty list, not
        // null. For example, two categories write 1, then 2, then each category's fields in turn.
        if (categories == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(categories.size)
            for (category in categories) {
                category.writeToParcel(parcel, flags)
            }
        }
        // The button is the last field, so the null branch can return right after writing its
        // flag.
        if (actionButton == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        actionButton.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<HiredAssistance> {
        override fun createFromParcel(parcel: Parcel): HiredAssistance {
            // Named arguments are evaluated in the order written, so they must stay in the same
            // order as the writes. A flag of 0 skips reading the value entirely.
            return HiredAssistance(
                assistanceId = if (parcel.readInt() == 0) null else parcel.readLong(),
                title = parcel.readString(),
                name = parcel.readString(),
                expirationMonth = if (parcel.readInt() == 0) null else parcel.readInt(),
                renewalDate = parcel.readString(),
                monthlyPayment = parcel.readString(),
                registrationPlate = parcel.readString(),
                services = if (parcel.readInt() == 0) null else HiredAssistanceServices.CREATOR.createFromParcel(parcel),
                categoriesTitle = parcel.readString(),
                categories = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    // Reads exactly size categories, which leaves the parcel positioned at the
                    // action button's flag.
                    ArrayList<HiredAssistanceCategory>(size).apply {
                        repeat(size) {
                            add(HiredAssistanceCategory.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                actionButton = if (parcel.readInt() != 0) HiredAssistanceButton.CREATOR.createFromParcel(parcel) else null
            )
        }

        /**
         * Parcel uses this for typed array reads, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<HiredAssistance?> {
            return arrayOfNulls(size)
        }
    }
}
