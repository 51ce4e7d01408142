/*
 * Passes the outcome of a migration confirmation, a nullable success flag and a message, through a
 * Parcel; the Creator reads the fields in the same order that writeToParcel writes them.
 */
package br.com.dormerix.zonaazul.model.parking.monthly

import android.os.Parcel
import android.os.Parcelable

/**
 * Migrate confirm response.
 *
 * @property success indicates whether the migration was confirmed.
 * @property message text message.
 */
data class MigrateConfirmResponse(
   val success: Boolean? = null,
   val message: String? = null
) : Parcelable {
   class Creator : Parcelable.Creator<MigrateConfirmResponse> {
      override fun createFromParcel(parcel: Parcel): MigrateConfirmResponse = MigrateConfirmResponse(
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString()
      )

      override fun newArray(size: Int): Array<MigrateConfirmResponse?> = arrayOfNulls(size)
   }

   companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<MigrateConfirmResponse> = Creator()
   }

   override fun writeToParcel(dest: Parcel, flags: Int) {
      if (success == null) {
         dest.writeInt(0)
      } else {
         dest.writeInt(1)
         // The Boolean is stored as an int, so a true success becomes flag 1 followed by 1, and
         // the reader turns any nonzero second int back into true.
         dest.writeInt(if (success) 1 else 0)
      }
      dest.writeString(message)
   }

   override fun describeContents(): Int = 0
}
