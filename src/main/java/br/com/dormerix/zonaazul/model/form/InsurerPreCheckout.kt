/*
 * Carries a checkout record (quote, total, payment options, web payment info, driver license, two
 * progress values and text fields) between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor must agree field by field: each nullable non-string field is preceded by
 * an int flag, 1 when present and 0 when null, and the value follows only when the flag is 1.
 * Strings skip the flag because writeString and readString carry null themselves. Adding or
 * reordering a field means changing both sides at the same position, or every later read is
 * misaligned.
 */
package br.com.dormerix.zonaazul.model.form

import android.os.Parcel
import android.os.Parcelable

class InsurerPreCheckout(
        var id: Int?,
        var vehicleModel: String?,
        var quote: InsuranceQuote?,
        var total: Float?,
        var footerPaymentText: String?,
        var paymentOptions: List<InsurerPaymentOption>?,
        var webPaymentInfo: WebPaymentInfo?,
        var driverLicense: DriverLicense?,
        var progress: FormProgress? = null,
        var paymentTimeline: FormProgress? = null,
        var title: String? = null) : Parcelable {

    /**
     * Reads in exactly the order writeToParcel writes; for example a null id writes only a 0, so
     * the next read is already vehicleModel's string.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt().let { if (it != 0) parcel.readInt() else null },
            parcel.readString(),
            parcel.readInt().let { if (it != 0) InsuranceQuote.CREATOR.createFromParcel(parcel) else null },
            parcel.readInt().let { if (it != 0) parcel.readFloat() else null  },
            parcel.readString(),
            parcel.readInt().let { if (it != 0) {
                // list is written as its size followed by each element
                val size = parcel.readInt()
                val list = ArrayList<InsurerPaymentOption>(size)
                for (i in 0 until size) {
                    list.add(InsurerPaymentOption.CREATOR.createFromParcel(parcel))
                }
                list
            } else {
                null
            }},
            parcel.readInt().let { if (it != 0) WebPaymentInfo.CREATOR.createFromParcel(parcel) else null },
            parcel.readInt().let { if (it != 0) DriverLicense.CREATOR.createFromParcel(parcel) else null },
            parcel.readInt().let { if (it != 0) FormProgress.CREATOR.createFromParcel(parcel) else null },
            parcel.readInt().let { if (it != 0) FormProgress.CREATOR.createFromParcel(parcel) else null },
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag for id: 42 writes 1 then 42, while null writes just 0 and nothing else.
        parcel.writeInt(id.let { if (it != null) 1 else 0 });
        id?.let { parcel.writeInt(it) }
        parcel.writeString(vehicleModel)
        parcel.writeInt(quote.let { if (it != null) 1 else 0 });
        quote?.writeToParcel(parcel, flags)
        parcel.writeInt(total.let { if (it != null) 1 else 0 });
        total?.let { parcel.writeFloat(it) }
        parcel.writeString(footerPaymentText)
        // An empty list writes flag 1 then size 0, so it comes back as an empty list rather than
        // null.
        parcel.writeInt(paymentOptions.let { if (it != null) 1 else 0 });
        paymentOptions?.let {
            parcel.writeInt(it.size)
            for (option in it) {
                // Each option appends its own fields inline, so InsurerPaymentOption.CREATOR must
                // consume exactly what it wrote for the next option to start correctly.
                option.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(webPaymentInfo.let { if (it != null) 1 else 0 });
        webPaymentInfo?.writeToParcel(parcel, flags)
        parcel.writeInt(driverLicense.let { if (it != null) 1 else 0 });
        driverLicense?.writeToParcel(parcel, flags)
        parcel.writeInt(progress.let { if (it != null) 1 else 0 });
        progress?.writeToParcel(parcel, flags)
        parcel.writeInt(paymentTimeline.let { if (it != null) 1 else 0 });
        paymentTimeline?.writeToParcel(parcel, flags)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework finds it as the static field it requires when
     * recreating instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<InsurerPreCheckout> {
        override fun createFromParcel(parcel: Parcel): InsurerPreCheckout {
            return InsurerPreCheckout(parcel)
        }

        override fun newArray(size: Int): Array<InsurerPreCheckout?> {
            return arrayOfNulls(size)
        }
    }
}
