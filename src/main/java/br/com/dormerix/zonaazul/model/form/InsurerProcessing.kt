/*
 * Carries a detail record (id, layout, driver license, contracting banner, timeline entries,
 * vehicle model, inspection flag, quote and detail sections) across Android parcels. Every
 * nullable non-string field gets a leading int that says whether a value follows, and lists add
 * their size before the elements. Strings go straight through writeString and readString, which
 * keep null on their own. The constructor reads back in the same order writeToParcel writes, so
 * adding, removing or moving a field must be done on both sides together.
 */
package br.com.dormerix.zonaazul.model.form

import android.os.Parcel
import android.os.Parcelable
import br.com.dormerix.zonaazul.model.Banner

class InsurerProcessing(
        val id: Int?,
        val layout: String?,
        val driverLicense: DriverLicense?,
        val contractingDetails: Banner?,
        val timeline: List<InsurerTimeline>?,
        val vehicleModel: String?,
        val vehicleInspectionDone: Boolean?,
        val quote: InsuranceQuote?,
        val sections: List<DetailSection>?) : Parcelable {

    /**
     * Read order is id, layout, driverLicense, contractingDetails, timeline, vehicleModel,
     * vehicleInspectionDone, quote, sections, matching writeToParcel exactly.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt().let { if (it != 0) parcel.readInt() else null },
            parcel.readString(),
            parcel.readInt().let { if (it != 0) DriverLicense.CREATOR.createFromParcel(parcel) else null },
            parcel.readInt().let { if (it != 0) Banner.CREATOR.createFromParcel(parcel) else null },
            parcel.readInt().let { if (it != 0) {
                // list is written as its size followed by each element
                val size = parcel.readInt()
                val list = ArrayList<InsurerTimeline>(size)
                for (i in 0 until size) {
                    list.add(InsurerTimeline.CREATOR.createFromParcel(parcel))
                }
                list
            } else {
                null
            }},
            parcel.readString(),
            parcel.readInt().let { if (it != 0) parcel.readInt() != 0 else null },
            parcel.readInt().let { if (it != 0) InsuranceQuote.CREATOR.createFromParcel(parcel) else null },
            parcel.readInt().let { if (it != 0) {
                val size = parcel.readInt()
                val list = ArrayList<DetailSection>(size)
                for (i in 0 until size) {
                    list.add(DetailSection.CREATOR.createFromParcel(parcel))
                }
                list
            } else {
                null
            }}) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id.let { if (it != null) 1 else 0 });
        // The id value follows only when present, so a null id takes one int in the parcel and a
        // set id takes two.
        if (id != null) {
            parcel.writeInt(id);
        }
        parcel.writeString(layout)
        parcel.writeInt(driverLicense.let { if (it != null) 1 else 0 });
        if (driverLicense != null) {
            driverLicense.writeToParcel(parcel, flags)
        }
        parcel.writeInt(contractingDetails.let { if (it != null) 1 else 0 });
        if (contractingDetails != null) {
            contractingDetails.writeToParcel(parcel, flags)
        }
        parcel.writeInt(timeline.let { if (it != null) 1 else 0 });
        if (timeline != null) {
            // Three timeline entries write flag 1, size 3, then each entry's own fields in list
            // order.
            parcel.writeInt(timeline.size)
            for (item in timeline) {
                item.writeToParcel(parcel, flags)
            }
        }
        // Written without a flag because writeString records null itself.
        parcel.writeString(vehicleModel)
        parcel.writeInt(vehicleInspectionDone.let { if (it != null) 1 else 0 });
        if (vehicleInspectionDone != null) {
            parcel.writeInt(if (vehicleInspectionDone) 1 else 0)
        }
        parcel.writeInt(quote.let { if (it != null) 1 else 0 });
        if (quote != null) {
            quote.writeToParcel(parcel, flags)
        }
        parcel.writeInt(sections.let { if (it != null) 1 else 0 });
        if (sections != null) {
            // Sections go last; anything appended after them must also be read after the sections
            // loop in the constructor.
            parcel.writeInt(sections.size)
            for (section in sections) {
                section.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InsurerProcessing> {
        override fun createFromParcel(parcel: Parcel): InsurerProcessing {
            return InsurerProcessing(parcel)
        }

        override fun newArray(size: Int): Array<InsurerProcessing?> {
            return arrayOfNulls(size)
        }
    }
}
