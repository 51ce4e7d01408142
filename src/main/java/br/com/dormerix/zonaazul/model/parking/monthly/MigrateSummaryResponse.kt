package br.com.dormerix.zonaazul.model.parking.monthly

import android.os.Parcel
import android.os.Parcelable

/**
 * Migrate summary response.
 *
 * @property id the migration id, confirmed later by the checkout.
 * @property paymentInfo title and subtitle of the payment method info sheet.
 * @property legalPerson the legal person, with the CNPJ contract info.
 */
data class MigrateSummaryResponse(
   val id: Long? = null,
   val paymentInfo: Info? = null,
   val legalPerson: LegalPerson? = null
) : Parcelable {
   class Creator : Parcelable.Creator<MigrateSummaryResponse> {
      override fun createFromParcel(parcel: Parcel): MigrateSummaryResponse = MigrateSummaryResponse(
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readTypedObject(Info.CREATOR),
            parcel.readTypedObject(LegalPerson.CREATOR)
      )

      override fun newArray(size: Int): Array<MigrateSummaryResponse?> = arrayOfNulls(size)
   }

   companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<MigrateSummaryResponse> = Creator()
   }

   /**
    * Written in the order the Creator reads: the id behind a 0/1 presence flag, then both
    * objects as typed objects.
    */
   override fun writeToParcel(dest: Parcel, flags: Int) {
      if (id == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeLong(id) }
      dest.writeTypedObject(paymentInfo, flags)
      dest.writeTypedObject(legalPerson, flags)
   }

   override fun describeContents(): Int = 0
}
