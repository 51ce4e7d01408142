/*
 * Open-finance settings with a message, an optional flag and an optional list of preferred banks,
 * made Parcelable by hand. Each nullable non-string field is written as a presence int followed by
 * its value, and createFromParcel reads them in the same order.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class OpenFinance(
    val message: String?,
    val initiatorEnabled: Boolean?,
    val preferred: List<PreferredBank>?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(message)
        // For example, initiatorEnabled true and two preferred banks are written as 1, 1, then 1,
        // 2, then each bank's own record.
        if(initiatorEnabled == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(if (initiatorEnabled) 1 else 0)
        }
        if(preferred == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(preferred.size)
            for (bank in preferred) {
                bank.writeToParcel(dest, flags)
            }
        }
    }
    companion object CREATOR : Parcelable.Creator<OpenFinance> {
        override fun createFromParcel(parcel: Parcel): OpenFinance {
            return OpenFinance(
                message = parcel.readString(),
                initiatorEnabled = parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                preferred = if(parcel.readInt() != 0){
                    val size = parcel.readInt()
                    ArrayList<PreferredBank>(size).apply {
                        // Each bank is read with PreferredBank's creator, which has to use the
                        // same layout as its writeToParcel called above.
                        repeat(size) { add(PreferredBank.CREATOR.createFromParcel(parcel)) }
                    }
                } else null
            )
        }
        override fun newArray(size: Int): Array<OpenFinance?> {
            return arrayOfNulls(size)
        }
    }
}
