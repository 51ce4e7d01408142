/*
 * Holds the Left side of a ColorSpec and makes it Parcelable by writing its one value with
 * writeValue and reading it back with readValue.
 */
package either

import android.os.Parcel
import android.os.Parcelable

data class Left(val value: Any?) : ColorSpec(), Parcelable {
    /**
     * Reads with Left's class loader, so the value must be a type writeValue supports.
     */
    constructor(parcel: Parcel) : this(parcel.readValue(Left::class.java.classLoader)) {

    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Left> {
        override fun createFromParcel(parcel: Parcel): Left {
            return Left(parcel)
        }

        override fun newArray(size: Int): Array<Left?> {
            return arrayOfNulls(size)
        }
    }
}
