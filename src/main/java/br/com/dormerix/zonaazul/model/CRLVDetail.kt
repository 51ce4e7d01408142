/*
 * Bundles registration data, a main option, a list of options, status texts and a tax debit order
 * into one Parcelable. Nested CRLVData and CRLVOption objects are written inline after a presence
 * flag, with no class name, and rebuilt directly through their CREATORs. The order is written with
 * writeParcelable and read back using this class's class loader.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

data class CRLVDetail(
  val data: CRLVData?,
  val mainOption: CRLVOption?,
  val options: List<CRLVOption>?,
  val status: String?,
  val text: String?,
  val title: String?,
  val order: TaxDebitOrder?) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
      if (data == null) {
       dest.writeInt(0)
      } else {
          dest.writeInt(1)
        data.writeToParcel(dest, flags)
      }
      if (mainOption == null) {
       dest.writeInt(0)
      } else {
          dest.writeInt(1)
        mainOption.writeToParcel(dest, flags)
      }
      if (options == null) {
       dest.writeInt(0)
      } else {
          dest.writeInt(1)
          // The list is written as a flag, then its size, then each element, so an empty list
          // gives flag 1 and size 0, which stays distinct from null.
          dest.writeInt(options.size)
          val iterator: Iterator<*> = options.iterator()
        while (iterator.hasNext()) {
          (iterator.next() as CRLVOption).writeToParcel(dest, flags)
        }
      }
    dest.writeString(status)
    dest.writeString(text)
    dest.writeString(title)
    dest.writeParcelable(order, flags)
  }

  class Creator : Parcelable.Creator<CRLVDetail> {
    override fun createFromParcel(parcel: Parcel): CRLVDetail {
        return CRLVDetail(
         if ((parcel.readInt()) == 0) null else CRLVData.CREATOR.createFromParcel(parcel),
        if ((parcel.readInt()) == 0) null else CRLVOption.CREATOR.createFromParcel(parcel),
        if ((parcel.readInt()) == 0) null else {
            val options = arrayListOf<CRLVOption>()
            // The range end is read once before the loop starts, so the size is consumed before
            // any element.
            for (idx in 0 until parcel.readInt()) options += CRLVOption.CREATOR.createFromParcel(parcel)
         options
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(CRLVDetail::class.java.classLoader))
    }

    override fun newArray(size: Int): Array<CRLVDetail?> {
        return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<CRLVDetail> = CRLVDetail.Creator()
  }
}
