/*
 * Carries one nullable status string across Parcel boundaries. It also groups the string constants
 * that status, type and transmission type fields may hold. Writing and reading touch only that
 * single string, so the constant groups add nothing to the parcel.
 */
package br.com.dormerix.zonaazul.model.form

import android.os.Parcel
import android.os.Parcelable

class InsurerQuoteStatus(val status: String?) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The whole parcel payload is this one string. A null status is written as null and comes back
     * as null in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(status)

    object STATUS {
        const val CHECKOUT             = "CHECKOUT"
        const val TRANSMISSION         = "TRANSMISSION"
        const val PAYMENT_PENDING      = "PAYMENT_PENDING"
        const val FINISHED             = "FINISHED"
        const val ERROR                = "ERROR"
        const val TRANSMISSION_HYBRID  = "TRANSMISSION_HYBRID"
        const val PROCESSING           = "PROCESSING"
        const val WAITING_BPO          = "WAITING_BPO"
        const val QUOTATION_START      = "QUOTATION_START"
        const val QUOTATION_LOADING    = "QUOTATION_LOADING"
        const val QUOTATION_READY      = "QUOTATION_READY"
    }

    object TYPE {
        const val TYPEFORM              = "TYPEFORM"
        const val WHATSAPP              = "WHATSAPP"
    }

    object TRANSMISSION_TYPE{
        const val NATIVE = "NATIVE"
        const val HYBRID = "HYBRID"
    }

    companion object {
        /**
         * Reads back the single string written by writeToParcel. newArray returns an all-null
         * array for the framework to fill.
         */
        @JvmField val CREATOR: Parcelable.Creator<InsurerQuoteStatus> = object : Parcelable.Creator<InsurerQuoteStatus> {
            override fun createFromParcel(source: Parcel): InsurerQuoteStatus =
                    InsurerQuoteStatus(source.readString())

            override fun newArray(size: Int): Array<InsurerQuoteStatus?> = arrayOfNulls(size)
        }
    }
}
