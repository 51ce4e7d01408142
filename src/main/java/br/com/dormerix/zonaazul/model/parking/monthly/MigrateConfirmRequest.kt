/*
 * Passes a migration confirmation choice between Android components as a Parcel: a required
 * summaryId, then an optional payment type and payment method id. The long is always written, the
 * string relies on Parcel's own null handling, and paymentMethodId is guarded by a 0/1 flag.
 */
package br.com.dormerix.zonaazul.model.parking.monthly

import android.os.Parcel
import android.os.Parcelable

/**
 * Migrate confirm request.
 *
 * @property summaryId the summary id.
 * @property paymentType the payment type.
 * @property paymentMethodId the payment method id.
 */
data class MigrateConfirmRequest(
   val summaryId: Long,
   var paymentType: String? = null,
   var paymentMethodId: Long? = null
) : Parcelable {
   class Creator : Parcelable.Creator<MigrateConfirmRequest> {
      override fun createFromParcel(parcel: Parcel): MigrateConfirmRequest = MigrateConfirmRequest(
            parcel.readLong(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readLong()
      )

      override fun newArray(size: Int): Array<MigrateConfirmRequest?> = arrayOfNulls(size)
   }

   companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<MigrateConfirmRequest> = Creator()
   }

   override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeLong(summaryId)
      dest.writeString(paymentType)
      // Copying the var into a local lets the compiler smart-cast it to non-null, which it would
      // not do for a mutable property.
      val paymentMethodId = this.paymentMethodId
      if (paymentMethodId == null) {
         dest.writeInt(0)
         return
      }
      dest.writeInt(1)
      dest.writeLong(paymentMethodId)
   }

   override fun describeContents(): Int = 0
}
