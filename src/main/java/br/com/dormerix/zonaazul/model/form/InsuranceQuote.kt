/*
 * Serializes one insurance quote into a Parcel and reads it back: vehicle data, insurer, tag,
 * payment options, bullets, detail sections, detail and call to action. The write order in
 * writeToParcel defines the layout, and Creator.createFromParcel must consume the same fields in
 * the same sequence. Adding, removing or reordering a field on only one side shifts every later
 * read. Nullable values use a leading int flag (1 present, 0 null), and lists add their size
 * before the items. Nested objects delegate to their own writeToParcel and CREATOR, except
 * callToAction, which goes through writeParcelable.
 */
package br.com.dormerix.zonaazul.model.form

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import br.com.dormerix.zonaazul.model.Bullets
import br.com.dormerix.zonaazul.model.CallToAction
import br.com.dormerix.zonaazul.model.Insurer

class InsuranceQuote(
    val id: Int?,
    val transmissionType: String? = null,
    val type: String? = null,
    val segment: String? = null,
    val vehicleModel: String?,
    val insuranceCompany: Insurer?,
    val title: String?,
    val tag: InsuranceQuoteTag?,
    val mainPaymentOption: InsurerPaymentOption?,
    val detailTitle: String?,
    val paymentOptions: List<InsurerPaymentOption>?,
    val bullets: List<Bullets>?,
    val detailSections: List<DetailSection>? = null,
    val detail: InsurerDetail? = null,
    val callToAction: CallToAction? = null,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A nullable Int is encoded as a flag plus the value. An id of 42 writes 1 then 42, while
        // a null id writes only 0, so the reader must not read a second int.
        id?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        // Strings need no flag because writeString records null itself.
        dest.writeString(transmissionType)
        dest.writeString(type)
        dest.writeString(segment)
        dest.writeString(vehicleModel)
        insuranceCompany?.let { insurer ->
            dest.writeInt(1)
            insurer.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        dest.writeString(title)
        tag?.let { quoteTag ->
            dest.writeInt(1)
            quoteTag.writeToParcel(dest, flags)
        } ?: run {
            dest.writeInt(0)
        }
        mainPaymentOption?.let { paymentOption ->
            dest.writeInt(1)
            paymentOption.writeToParcel(dest, flags)
        } ?: run {
            dest.writeInt(0)
        }
        dest.writeString(detailTitle)
        // Lists: presence flag, then size and items
        paymentOptions?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            val iterator = it.iterator()
            while (iterator.hasNext()) {
                iterator.next().writeToParcel(dest, flags)
            }
        } ?: run {
            dest.writeInt(0)
        }
        bullets?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            val iterator = it.iterator()
            while (iterator.hasNext()) {
                iterator.next().writeToParcel(dest, flags)
            }
        } ?: run {
            dest.writeInt(0)
        }
        detailSections?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            val iterator = it.iterator()
            while (iterator.hasNext()) {
                iterator.next().writeToParcel(dest, flags)
            }
        } ?: run {
            dest.writeInt(0)
        }
        detail?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: run {
            dest.writeInt(0)
        }
        // Unlike the other nested values, this uses writeParcelable, which handles null and stores
        // the class name. It must be paired with the readParcelable call in the reader.
        dest.writeParcelable(callToAction, flags)
    }

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<InsuranceQuote> {
        override fun createFromParcel(parcel: Parcel): InsuranceQuote {
            // The value is read only when the flag was nonzero, matching the two shapes the writer
            // can produce.
            val id = if (parcel.readInt() != 0) parcel.readInt() else null
            val transmissionType = parcel.readString()
            val type = parcel.readString()
            val segment = parcel.readString()
            val vehicleModel = parcel.readString()
            val insuranceCompany = if (parcel.readInt() != 0) {
                Insurer.CREATOR.createFromParcel(parcel)
            } else {
                null
            }
            val title = parcel.readString()
            val tag = if (parcel.readInt() != 0) {
                InsuranceQuoteTag.CREATOR.createFromParcel(parcel)
            } else {
                null
            }
            val mainPaymentOption = if (parcel.readInt() != 0) {
                InsurerPaymentOption.CREATOR.createFromParcel(parcel)
            } else {
                null
            }
            val detailTitle = parcel.readString()
            val paymentOptions = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val list = ArrayList<InsurerPaymentOption>(size)
                repeat(size) { list.add(InsurerPaymentOption.CREATOR.createFromParcel(parcel)) }
                list
            } else {
                null
            }
            val bullets = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val list = ArrayList<Bullets>(size)
                // The Bullets creator is resolved through kotlinx.parcelize's parcelableCreator
                // rather than a named CREATOR field. The writer still calls each item's
                // writeToParcel directly.
                repeat(size) { list.add(parcelableCreator<Bullets>().createFromParcel(parcel)) }
                list
            } else {
                null
            }
            val detailSections = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val list = ArrayList<DetailSection>(size)
                repeat(size) { list.add(DetailSection.CREATOR.createFromParcel(parcel)) }
                list
            } else {
                null
            }
            val detail = if (parcel.readInt() != 0) {
                InsurerDetail.CREATOR.createFromParcel(parcel)
            } else {
                null
            }
            // InsuranceQuote's class loader is passed so the framework can load the CallToAction
            // class named in the parcel.
            val callToAction = parcel.readParcelable<CallToAction>(InsuranceQuote::class.java.classLoader)
            // Arguments are positional and must follow the constructor's parameter order.
            return InsuranceQuote(
                id,
                transmissionType,
                type,
                segment,
                vehicleModel,
                insuranceCompany,
                title,
                tag,
                mainPaymentOption,
                detailTitle,
                paymentOptions,
                bullets,
                detailSections,
                detail,
                callToAction,
            )
        }

        override fun newArray(size: Int): Array<InsuranceQuote?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InsuranceQuote> = Creator()
    }
}
