/*
 * Holds the Right side of a ColorSpec and makes it Parcelable by writing its one value with
 * writeValue and reading it back with readValue.
 */
package either

import android.os.Parcel
import android.os.Parcelable

data class Right(val value: Any?) : ColorSpec(), Parcelable {
    /**
     * Reads with Right's class loader, so the value must be a type writeValue supports.
     */
    constructor(parcel: Parcel) : this(parcel.readValue(Right::class.java.classLoader)) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Right> {
        override fun createFromParcel(parcel: Parcel): Right {
            return Right(parcel)
        }

        override fun newArray(size: Int): Array<Right?> {
            return arrayOfNulls(size)
        }
    }
}
