/*
 * Holds a title, a text, a list of options, two optional flags and an optional validation object,
 * and copies them to and from Android Parcels by hand. writeToParcel and createFromParcel must
 * keep the same field order: first two strings, then each nullable field as an int presence flag
 * followed by its value.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

class RequiredDocuments(
    val title: String?,
    val text: String?,
    val requiredDocuments: List<BasicOption>?,
    val npsReview: Boolean?,
    val showBrandAmbassador: Boolean?,
    val webValidation: WebValidation?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(text)

        // Presence flag, then size, then each element without type markers
        if (requiredDocuments == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(requiredDocuments.size)
            for (document in requiredDocuments) {
                document.writeToParcel(dest, flags)
            }
        }

        // A Boolean is written as two ints, presence and then its value. For example, false writes
        // 1, 0, while null writes only 0.
        if (npsReview == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1);
            dest.writeInt(if (npsReview) 1 else 0)
        }

        if (showBrandAmbassador == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1);
            dest.writeInt(if (showBrandAmbassador) 1 else 0)
        }

        if (webValidation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1);
            webValidation.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<RequiredDocuments> {
        override fun createFromParcel(parcel: Parcel): RequiredDocuments {
            // Kotlin evaluates constructor arguments left to right, and this is what lines the
            // sequential reads up with the write order.
            return RequiredDocuments(
                parcel.readString(),
                parcel.readString(),
                when (parcel.readInt()) {
                    // A flag of 0 means no value follows for this field. Any nonzero flag counts
                    // as present, which matches the 1 that writeToParcel writes.
                    0 -> null
                    else -> {
                        val size = parcel.readInt()
                        val list = ArrayList<BasicOption>(size)
                        // This reads exactly size elements through BasicOption.CREATOR, so the
                        // layout written by BasicOption.writeToParcel must match what its creator
                        // reads.
                        repeat(size) {
                            list.add(BasicOption.CREATOR.createFromParcel(parcel))
                        }
                        list
                    }
                },
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt() != 0
                },
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt() != 0
                },
                when (parcel.readInt()) {
                    0 -> null
                    else -> WebValidation.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<RequiredDocuments?> {
            return arrayOfNulls(size)
        }

    }
}
