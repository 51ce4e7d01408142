/*
 * Carries a fueling receipt between Android components as a Parcel. writeToParcel flattens every
 * field in one fixed order, and the nested Creator reads them back in exactly that order. Adding,
 * removing or reordering a field therefore means changing both sides together. CREATOR is where
 * Android looks to rebuild an instance.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

data class FuelingReceipt(
    val id: Long? = null,
    val location: String? = null,
    val date: String? = null,
    val liters: String? = null,
    val fuelType: String? = null,
    val promotionText: String? = null,
    val total: Float? = null,
    val discount: Float? = null,
    val referenceCode: String? = null,
    val payment: HistorySummary? = null,
    val showOdometerSheet: OdometerSheet? = null,
    val showBrandAmbassador: Boolean? = null,
    val npsReview: Boolean? = null
) : Parcelable {
  override fun describeContents() = 0

  // Nullable fields are written with a leading presence flag (0 = null, 1 = value follows)
  override fun writeToParcel(dest: Parcel, flags: Int) {
    // For example, id = 5 writes the int 1 then the long 5. A null id writes only 0, which makes
    // createFromParcel skip readLong.
    if (id == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeLong(id)
    }
    // Strings need no presence flag because writeString records null itself.
    dest.writeString(location)
    dest.writeString(date)
    dest.writeString(liters)
    dest.writeString(fuelType)
    dest.writeString(promotionText)
    if (total == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeFloat(total)
    }
    if (discount == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeFloat(discount)
    }
    dest.writeString(referenceCode)
    // payment is written with its class name, so the reader passes FuelingReceipt's class loader
    // to resolve it.
    dest.writeParcelable(payment, flags)
    if (showOdometerSheet == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      // This is written inline without a class name, so the reader must call OdometerSheet.CREATOR
      // directly rather than readParcelable.
      showOdometerSheet.writeToParcel(dest, flags)
    }
    if (showBrandAmbassador == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      // Booleans take two ints: the presence flag, then 1 for true or 0 for false.
      dest.writeInt(if (showBrandAmbassador) 1 else 0)
    }
    if (npsReview == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(if (npsReview) 1 else 0)
    }
  }

  class Creator : Parcelable.Creator<FuelingReceipt> {
    /**
     * Each read mirrors the write order above, and one mismatch shifts every later field.
     */
    override fun createFromParcel(source: Parcel) = FuelingReceipt(
        id = if (source.readInt() == 0) null else source.readLong(),
        location = source.readString(),
        date = source.readString(),
        liters = source.readString(),
        fuelType = source.readString(),
        promotionText = source.readString(),
        total = if (source.readInt() == 0) null else source.readFloat(),
        discount = if (source.readInt() == 0) null else source.readFloat(),
        referenceCode = source.readString(),
        payment = source.readParcelable(FuelingReceipt::class.java.classLoader),
        showOdometerSheet = if (source.readInt() == 0) null else OdometerSheet.CREATOR.createFromParcel(source),
        showBrandAmbassador = if (source.readInt() == 0) null else source.readInt() != 0,
        npsReview = if (source.readInt() == 0) null else source.readInt() != 0
    )

    override fun newArray(size: Int) = arrayOfNulls<FuelingReceipt>(size)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<FuelingReceipt> = Creator()
  }
}
