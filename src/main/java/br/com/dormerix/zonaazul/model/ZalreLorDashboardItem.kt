/*
 * Holds one dashboard entry (dates, place type, amount, plate, merchant details, dispute and
 * payment method) and carries it between Android components through a Parcel. writeToParcel and
 * CREATOR.createFromParcel must stay in lockstep: each field is written and read in the same
 * order, and each nullable primitive is preceded by a 0/1 presence flag. A secondary constructor
 * builds an item holding only the creation date, plus a capitalized month name on the inherited
 * Sticky fields. toQuery flattens most fields into one key=value string.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable
import br.com.dormerix.zonaazul.utils.PriceFormatter as CurrencyFormat
import java.util.Date
import java.util.Locale

class ZalreLorDashboardItem(

    var id: Long? = null,
    var createdAt: String? = null,
    var entranceDate: String? = null,
    var exitDate: String? = null,
    var placeType: String? = null,
    var type: String? = null,

    var total: Float? = null,
    var registrationPlate: String? = null,
    var summary: String? = null,
    var merchantName: String? = null,
    var merchantAddress: String? = null,
    var merchantLatitude: String? = null,
    var merchantLongitude: String? = null,
    var transactionId: String? = null,
    var category: String? = null,
    var automatic: Boolean? = null,
    var canOpenDispute: Boolean? = null,
    var provider: String? = null,

    var disputedTotal: Float? = null,
    var dispute: TagDispute? = null,

    var paymentMethod: PaymentMethod? = null

) : Sticky(), Parcelable {

    var formattedDate: String? = null

    var formattedLabel: String? = null

    /**
     * Parsed again from createdAt through PriceFormatter on every access, so it follows any later
     * change to createdAt.
     */
    val date: Date? get() = CurrencyFormat.parseDate(createdAt)

    /**
     * Delegates to the all-defaults primary constructor, so every other field stays null; only
     * createdAt, month and typeCel get values here.
     */
    constructor(createdAt: String?) : this() {

        // Month name of the creation date, first letter capitalized
        var month = CurrencyFormat.formatDate(createdAt, "MMMM")
        if (month != null && month.isNotEmpty()) {
            // Only the first character is title-cased, in the device locale, so a formatted
            // "março" becomes "Março"; an already-uppercase first letter is kept as is.
            month = StringBuilder().append(if (month[0].isLowerCase()) {
                month[0].titlecase(Locale.getDefault())
            } else {
                month[0].toString()
            }).append(month.substring(1)).toString()
        }

        this.month = month
        this.createdAt = createdAt
        typeCel = 0
    }

    override fun describeContents() = 0

    /**
     * Values are inserted as they are, with no encoding, and a null field appears as the text
     * "null"; dispute and paymentMethod are not included, and merchantAddress comes before
     * merchantName.
     */
    fun toQuery(): String {

        val abc = "id=$id&createdAt=$createdAt&entranceDate=$entranceDate&exitDate=$exitDate&" +
                "placeType=$placeType&type=$type&total=$total&registrationPlate=$registrationPlate&" +
                "summary=$summary&merchantAddress=$merchantAddress&merchantName=$merchantName&" +
                "merchantLatitude=$merchantLatitude&merchantLongitude=$merchantLongitude&" +
                "transactionId=$transactionId&category=$category&automatic=$automatic&disputedTotal=$disputedTotal&" +
                "canOpenDispute=$canOpenDispute&provider=$provider"

        return abc
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The leading int is a presence flag: 0 means null and nothing follows, 1 means the value
        // follows. The same pattern is used for total, the booleans, disputedTotal and dispute.
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(id!!)
        }
        dest.writeString(createdAt)
        dest.writeString(entranceDate)
        dest.writeString(exitDate)
        dest.writeString(placeType)
        dest.writeString(type)
        if (total == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(total!!)
        }
        dest.writeString(registrationPlate)
        dest.writeString(summary)
        dest.writeString(merchantName)
        dest.writeString(merchantAddress)
        dest.writeString(merchantLatitude)
        dest.writeString(merchantLongitude)
        dest.writeString(transactionId)
        dest.writeString(category)
        // After its presence flag, a Boolean is stored as an int, 1 for true and 0 for false; the
        // reader treats any nonzero value as true.
        if (automatic == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (automatic!!) 1 else 0)
        }
        if (canOpenDispute == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (canOpenDispute!!) 1 else 0)
        }
        dest.writeString(provider)
        if (disputedTotal == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(disputedTotal!!)
        }
        if (dispute == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Written inline with no class name, so the reader must call TagDispute.CREATOR
            // directly at this exact position.
            dispute!!.writeToParcel(dest, flags)
        }
        // writeParcelable records the class name along with the data, which is why the reader
        // passes a class loader to readParcelable.
        dest.writeParcelable(this.paymentMethod, flags)
    }

    companion object {
        /**
         * The arguments follow the primary constructor's parameter order, which matches the write
         * order in writeToParcel; adding or reordering a field means changing both places
         * together.
         */
        @JvmField val CREATOR: Parcelable.Creator<ZalreLorDashboardItem> = object : Parcelable.Creator<ZalreLorDashboardItem> {
            override fun createFromParcel(source: Parcel): ZalreLorDashboardItem {
                return ZalreLorDashboardItem(
                    if (source.readInt() == 0) null else source.readLong(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) null else source.readFloat(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) null else source.readInt() != 0,
                    if (source.readInt() == 0) null else source.readInt() != 0,
                    source.readString(),
                    if (source.readInt() == 0) null else source.readFloat(),
                    if (source.readInt() == 0) null else TagDispute.CREATOR.createFromParcel(source),
                    source.readParcelable(ZalreLorDashboardItem::class.java.classLoader)
                )
            }
            // Returns an array of nulls of the requested size, as the Parcelable.Creator contract
            // expects.
            override fun newArray(size: Int): Array<ZalreLorDashboardItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
