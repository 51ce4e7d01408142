/*
 * Carries an optional QuoteSheet and an invoice URL between Android components as a Parcelable.
 * The sheet is written before the URL, and createFromParcel reads them back in that same order.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable
import br.com.dormerix.zonaazul.model.form.QuoteSheet

data class InvoiceInfo(
    val sheet: QuoteSheet?,
    val invoiceUrl: String?
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A 0/1 int says whether a sheet follows, so the reader knows whether to call
        // QuoteSheet.CREATOR before it reads the URL string.
        if (sheet == null) dest.writeInt(0) else { dest.writeInt(1); sheet.writeToParcel(dest, flags) }
        dest.writeString(invoiceUrl)
    }
    companion object CREATOR : Parcelable.Creator<InvoiceInfo> {
        override fun createFromParcel(parcel: Parcel) = InvoiceInfo(
            if (parcel.readInt() == 0) null else QuoteSheet.CREATOR.createFromParcel(parcel),
            parcel.readString()
        )
        override fun newArray(size: Int): Array<InvoiceInfo?> = arrayOfNulls(size)
    }
}
