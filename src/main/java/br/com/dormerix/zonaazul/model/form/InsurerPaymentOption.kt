/*
 * Lets a payment option, with its nested suboptions and optional web payment info, travel through
 * an Android Parcel. writeToParcel writes the five strings, then the flagged suboptions and web
 * payment info, and Creator.createFromParcel reads them back in that same order to rebuild the
 * object. Suboptions recurse, so a whole option tree is written and read depth first.
 */
package br.com.dormerix.zonaazul.model.form

import android.os.Parcel
import android.os.Parcelable

data class InsurerPaymentOption(
    var strikethroughTitle: String? = null,
    var title: String? = null,
    var subtitle: String? = null,
    var text: String? = null,
    var type: String? = null,
    var suboptions: List<InsurerPaymentOption>? = null,
    val webPaymentInfo: WebPaymentInfo? = null
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(strikethroughTitle)
            writeString(title)
            writeString(subtitle)
            writeString(text)
            writeString(type)
            // Presence flag, then size and each element
            val options = suboptions
            if (options == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(options.size)
                // Each suboption writes its full form inline, so a list of two writes 1, 2, then
                // both options' fields, while a null list writes only 0.
                for (option in options) {
                    option.writeToParcel(this, flags)
                }
            }
            // Flag 1 precedes the nested info; createFromParcel checks this flag before reading
            // it.
            webPaymentInfo?.let {
                writeInt(1)
                webPaymentInfo.writeToParcel(this, flags)
            } ?: writeInt(0)
        }
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<InsurerPaymentOption> {
        /**
         * Reads must mirror the order in writeToParcel exactly, since any mismatch shifts every
         * later value.
         */
        override fun createFromParcel(parcel: Parcel): InsurerPaymentOption = InsurerPaymentOption(
            strikethroughTitle = parcel.readString(),
            title = parcel.readString(),
            subtitle = parcel.readString(),
            text = parcel.readString(),
            type = parcel.readString(),
            suboptions = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<InsurerPaymentOption>(size)
                repeat(size) { list.add(InsurerPaymentOption.CREATOR.createFromParcel(parcel)) }
                list
            },
            webPaymentInfo = if (parcel.readInt() != 0) WebPaymentInfo.CREATOR.createFromParcel(parcel) else null
        )

        override fun newArray(size: Int): Array<InsurerPaymentOption?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InsurerPaymentOption> = Creator()
    }
}
