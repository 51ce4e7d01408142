/*
 * Holds one garage's details for a booking and converts them to and from an Android Parcel.
 * writeToParcel and the CREATOR's createFromParcel must handle the same fields in the same order.
 * Each nullable number, boolean or nested object is preceded by an int flag: 0 for null, or 1
 * followed by the value. Strings are written directly. The two nested objects are written inline
 * by their own writeToParcel and rebuilt by their own CREATOR.
 */
package br.com.dormerix.zonaazul.model.booking

import android.os.Parcel
import android.os.Parcelable
import br.com.dormerix.zonaazul.model.form.QuoteSheet

class BookingGarage(var id: Long? = null,
                    var name: String? = null,
                    var onSite: Boolean? = null,
                    var alwaysOpen: Boolean? = null,
                    var street: String? = null,
                    var number: String? = null,
                    var county: String? = null,
                    var district: String? = null,
                    var city: String? = null,
                    var zipcode: String? = null,
                    var lat: Double? = null,
                    var lng: Double? = null,
                    var status: String? = null,
                    var urlMapImage: String? = null,
                    var urlGarageRoute: String? = null,
                    var active: Boolean = false,
                    var confirmationInfo: BookingConfirmationInfo? = null,
                    var nonCancelableInfo: QuoteSheet? = null) : Parcelable {

    /**
     * Joins the non-null parts with ", " and leaves out county. For street "A", number null,
     * district "B", city "C" and zipcode null it gives "A, B, C".
     */
    val fullAddress: String
        get() = listOf(street, number, district, city, zipcode).filterNotNull().joinToString(", ")

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Copying the mutable property into a local lets Kotlin smart-cast it to non-null. The
        // same pattern repeats for every nullable field below.
        val id = id
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(id)
        }
        dest.writeString(name)
        val onSite = onSite
        if (onSite == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // A present Boolean takes two ints: the flag 1, then 1 for true or 0 for false. On
            // reading, any non-zero second int becomes true.
            dest.writeInt(if (onSite) 1 else 0)
        }
        val alwaysOpen = alwaysOpen
        if (alwaysOpen == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (alwaysOpen) 1 else 0)
        }
        dest.writeString(street)
        dest.writeString(number)
        dest.writeString(county)
        dest.writeString(district)
        dest.writeString(city)
        dest.writeString(zipcode)
        val lat = lat
        if (lat == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(lat)
        }
        val lng = lng
        if (lng == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(lng)
        }
        dest.writeString(status)
        dest.writeString(urlMapImage)
        dest.writeString(urlGarageRoute)
        // active is non-null, so it is a single int with no presence flag.
        dest.writeInt(if (active) 1 else 0)
        val confirmationInfo = confirmationInfo
        if (confirmationInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The object is written inline with no class name. The reader must call
            // BookingConfirmationInfo.CREATOR directly, at exactly this position.
            confirmationInfo.writeToParcel(dest, flags)
        }
        val nonCancelableInfo = nonCancelableInfo
        if (nonCancelableInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            nonCancelableInfo.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<BookingGarage> {
            override fun createFromParcel(parcel: Parcel): BookingGarage {
                // Arguments are evaluated left to right, which keeps each read in step with the
                // write order. Adding, removing or reordering a field on only one side shifts
                // every later value.
                return BookingGarage(
                        if (parcel.readInt() == 0) null else parcel.readLong(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readDouble(),
                        if (parcel.readInt() == 0) null else parcel.readDouble(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else BookingConfirmationInfo.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else QuoteSheet.CREATOR.createFromParcel(parcel)
                )
            }

            // Returns an array of the requested size filled with nulls.
            override fun newArray(size: Int): Array<BookingGarage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
