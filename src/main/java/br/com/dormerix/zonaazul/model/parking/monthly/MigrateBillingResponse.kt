/*
 * Passes the result of a billing migration between Android components by flattening it into a
 * Parcel and rebuilding it. writeToParcel writes each field in a fixed order, and the nested
 * Creator reads them back in that same order, so the two methods must change together. Each
 * nullable non-string field is preceded by an int flag, 0 for null and 1 for present, and the two
 * lists add an element count after that flag.
 */
package br.com.dormerix.zonaazul.model.parking.monthly

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * Migrate billing response.
 *
 * @property garageId the garage id.
 * @property plan the billing plan.
 * @property discounts list of discounts.
 * @property total the total amount.
 * @property formattedTotal the total amount formatted for display.
 * @property nextPaymentMessage the next payment message.
 * @property protocol the protocol.
 * @property legalPerson the legal person.
 * @property billingItems the list of billing items.
 */
data class MigrateBillingResponse(
   val garageId: Int? = null,
   val plan: MigrateBillingPlan? = null,
   val discounts: List<Discount>? = null,
   val total: Float? = null,
   val formattedTotal: String? = null,
   val nextPaymentMessage: String? = null,
   val protocol: String? = null,
   val legalPerson: LegalPerson? = null,
   val billingItems: List<BillingItem>? = null
) : Parcelable {
   class Creator : Parcelable.Creator<MigrateBillingResponse> {
      /**
       * Named arguments are evaluated in the order written here, so this list is also the read
       * order and must mirror writeToParcel; for example garageId 7 arrives as 1 then 7, while a
       * null garageId arrives as a single 0.
       */
      override fun createFromParcel(parcel: Parcel): MigrateBillingResponse = MigrateBillingResponse(
            garageId = if (parcel.readInt() == 0) null else parcel.readInt(),
            plan = if (parcel.readInt() == 0) null else parcelableCreator<MigrateBillingPlan>().createFromParcel(parcel),
            discounts = if (parcel.readInt() == 0) null else readList(parcel, Discount.CREATOR),
            total = if (parcel.readInt() == 0) null else parcel.readFloat(),
            formattedTotal = parcel.readString(),
            nextPaymentMessage = parcel.readString(),
            protocol = parcel.readString(),
            legalPerson = if (parcel.readInt() == 0) null else LegalPerson.CREATOR.createFromParcel(parcel),
            billingItems = if (parcel.readInt() == 0) null else readList(parcel, parcelableCreator<BillingItem>())
      )

      override fun newArray(size: Int): Array<MigrateBillingResponse?> = arrayOfNulls(size)

      // Elements are written one after another, without per-item null markers.
      private fun <T> readList(parcel: Parcel, creator: Parcelable.Creator<T>): ArrayList<T> {
         // The caller has already read the presence flag, so the next int is the count that
         // decides how many items follow; a list of two discounts arrives as flag 1, count 2, then
         // the two discounts back to back.
         val size = parcel.readInt()
         val list = ArrayList<T>(size)
         for (index in 0 until size) {
            list.add(creator.createFromParcel(parcel))
         }
         return list
      }
   }

   companion object {
      /**
       * JvmField exposes CREATOR as a static field, which is what the Android Parcelable contract
       * looks up when unparceling this type.
       */
      @JvmField
      val CREATOR: Parcelable.Creator<MigrateBillingResponse> = Creator()
   }

   override fun writeToParcel(dest: Parcel, flags: Int) {
      if (garageId == null) {
         dest.writeInt(0)
      } else {
         dest.writeInt(1)
         dest.writeInt(garageId)
      }
      if (plan == null) {
         dest.writeInt(0)
      } else {
         dest.writeInt(1)
         plan.writeToParcel(dest, flags)
      }
      if (discounts == null) {
         dest.writeInt(0)
      } else {
         dest.writeInt(1)
         dest.writeInt(discounts.size)
         for (discount in discounts) {
            discount.writeToParcel(dest, flags)
         }
      }
      if (total == null) {
         dest.writeInt(0)
      } else {
         dest.writeInt(1)
         dest.writeFloat(total)
      }
      // The strings get no separate flag, because Parcel encodes a null string itself and
      // readString restores it as null.
      dest.writeString(formattedTotal)
      dest.writeString(nextPaymentMessage)
      dest.writeString(protocol)
      if (legalPerson == null) {
         dest.writeInt(0)
      } else {
         dest.writeInt(1)
         legalPerson.writeToParcel(dest, flags)
      }
      // billingItems is the last field, so the write can end right after its 0 flag.
      if (billingItems == null) {
         dest.writeInt(0)
         return
      }
      dest.writeInt(1)
      dest.writeInt(billingItems.size)
      for (billingItem in billingItems) {
         billingItem.writeToParcel(dest, flags)
      }
   }

   override fun describeContents(): Int = 0
}
