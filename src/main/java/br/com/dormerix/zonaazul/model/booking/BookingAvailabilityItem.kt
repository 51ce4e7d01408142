/*
 * Holds one availability entry and carries it across Android Parcel boundaries through a
 * hand-written Parcelable. writeToParcel lays the fields out in a fixed order and
 * CREATOR.createFromParcel reads them back in that same order, so the two must always change
 * together. Nullable non-String values are preceded by a presence int, 0 for null and 1 for
 * present. Lists also carry a size. Nested objects are written and read through their own
 * writeToParcel and CREATOR.
 */
package br.com.dormerix.zonaazul.model.booking

import android.os.Parcel
import android.os.Parcelable

/**
 * available defaults to true only when the argument is omitted; an explicit null still survives a
 * parcel round trip because of its presence flag.
 */
class BookingAvailabilityItem(
    val id: String? = null,
    val localId: String? = null,
    var title: String? = null,
    val place: String? = null,
    val subtitle: String? = null,
    val highlight: String? = null,
    val imageUrl: String? = null,
    val imageRenderingMode: String? = null,
    val eventId: Long? = null,
    val eventType: String? = null,
    val type: String? = null,
    val date: BookingDate? = null,
    val dates: List<BookingDate>? = null,
    val soccerMatch: BookingSoccerMatch? = null,
    val calendarType: String? = null,
    val travellingPackages: List<BookingTravellingPackage>? = null,

    val timeZone: String? = null,
    val initialDateTimeOffset: Int? = null,

    val minimumTime: Int? = null,

    val available: Boolean? = true,

    val tag: BookingTag? = null,
    val footer: BookingFooter? = null,
    val information: List<String>? = null
) : Parcelable {

    /**
     * Returns 0, meaning the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of writes here defines the parcel layout, and each write matches a read at the
     * same position in createFromParcel; adding or reordering one side alone shifts every later
     * read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(localId)
        dest.writeString(title)
        dest.writeString(place)
        dest.writeString(subtitle)
        dest.writeString(highlight)
        dest.writeString(imageUrl)
        dest.writeString(imageRenderingMode)
        // Parcel has no nullable long, so an int flag comes first: eventId 42 writes 1 then 42,
        // while null writes only 0.
        if (eventId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(eventId)
        }
        dest.writeString(eventType)
        dest.writeString(type)
        // After the flag, the nested object serializes itself, so the reader must call
        // BookingDate.CREATOR at this point.
        if (date == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            date.writeToParcel(dest, flags)
        }
        if (dates == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size follows the flag so the reader knows how many items to loop over; an empty
            // list writes 1 then 0 and reads back as an empty list rather than null.
            dest.writeInt(dates.size)
            for (item in dates) {
                item.writeToParcel(dest, flags)
            }
        }
        if (soccerMatch == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            soccerMatch.writeToParcel(dest, flags)
        }
        dest.writeString(calendarType)
        if (travellingPackages == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(travellingPackages.size)
            for (item in travellingPackages) {
                item.writeToParcel(dest, flags)
            }
        }
        dest.writeString(timeZone)
        if (initialDateTimeOffset == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(initialDateTimeOffset)
        }
        if (minimumTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(minimumTime)
        }
        if (available == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // A Boolean takes two ints, the flag and then 1 or 0: false writes 1,0 and null writes
            // just 0.
            dest.writeInt(if (available) 1 else 0)
        }
        if (tag == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            tag.writeToParcel(dest, flags)
        }
        if (footer == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            footer.writeToParcel(dest, flags)
        }
        // writeStringList takes a nullable list with no extra flag, and it pairs with
        // createStringArrayList on the read side.
        dest.writeStringList(information)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookingAvailabilityItem> = object : Parcelable.Creator<BookingAvailabilityItem> {
            override fun createFromParcel(parcel: Parcel): BookingAvailabilityItem {
                // Kotlin evaluates named arguments in the order they are written, so these reads
                // run top to bottom, mirroring writeToParcel.
                return BookingAvailabilityItem(
                    id = parcel.readString(),
                    localId = parcel.readString(),
                    title = parcel.readString(),
                    place = parcel.readString(),
                    subtitle = parcel.readString(),
                    highlight = parcel.readString(),
                    imageUrl = parcel.readString(),
                    imageRenderingMode = parcel.readString(),
                    eventId = if (parcel.readInt() == 0) null else parcel.readLong(),
                    eventType = parcel.readString(),
                    type = parcel.readString(),
                    date = if (parcel.readInt() == 0) null else BookingDate.CREATOR.createFromParcel(parcel),
                    dates = if (parcel.readInt() == 0) null else {
                        // The size read here comes from the writer and drives both the
                        // preallocation and the loop count.
                        val size = parcel.readInt()
                        val list = ArrayList<BookingDate>(size)
                        for (i in 0 until size) {
                            list.add(BookingDate.CREATOR.createFromParcel(parcel))
                        }
                        list
                    },
                    soccerMatch = if (parcel.readInt() == 0) null else BookingSoccerMatch.CREATOR.createFromParcel(parcel),
                    calendarType = parcel.readString(),
                    travellingPackages = if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        val list = ArrayList<BookingTravellingPackage>(size)
                        for (i in 0 until size) {
                            list.add(BookingTravellingPackage.CREATOR.createFromParcel(parcel))
                        }
                        list
                    },
                    timeZone = parcel.readString(),
                    initialDateTimeOffset = if (parcel.readInt() == 0) null else parcel.readInt(),
                    minimumTime = if (parcel.readInt() == 0) null else parcel.readInt(),
                    available = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    tag = if (parcel.readInt() == 0) null else BookingTag.CREATOR.createFromParcel(parcel),
                    footer = if (parcel.readInt() == 0) null else BookingFooter.CREATOR.createFromParcel(parcel),
                    information = parcel.createStringArrayList()
                )
            }

            // Supplies typed arrays for arrays of this Parcelable; the slots start null until they
            // are filled.
            override fun newArray(size: Int): Array<BookingAvailabilityItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
