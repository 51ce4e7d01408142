/*
 * Pairs a boolean with an int array in a parcelable record: the boolean is written as a four-byte
 * int under id 1 and the array under id 2, and both drive equality and hashing.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import base.AbstractParcelable;
import parcel.PreviewLambdas2;
import util.ObjectUtils;
import writer.ParcelWriter;

public final class Flags extends AbstractParcelable
{
    public static final Parcelable.Creator<Flags> CREATOR = new PreviewLambdas2(25);

    public boolean flag;

    public int[] ids;

    @Override public boolean equals(final Object object)
    {
        if (this == object) return true;

        if (object instanceof Flags)
        {
            final Flags that = (Flags) object;

            return ObjectUtils.equal(this.flag, that.flag) && Arrays.equals(this.ids, that.ids);
        }

        return false;
    }

    /**
     * ids contributes through Arrays.hashCode, so its contents rather than its identity drive the
     * hash, matching Arrays.equals in equals.
     */
    @Override public int hashCode() { return Arrays.hashCode(new Object[]{flag, Arrays.hashCode(ids)}); }

    /**
     * The parameter named flags holds the Parcelable write flags and is distinct from this class's
     * flag field, which the body reaches as this.flag.
     */
    @Override public void writeToParcel(final Parcel into, final int flags)
    {
        final int parent = ParcelWriter.beginObject(into, 20293);

        ParcelWriter.writeHeader(into, 1, 4);

        into.writeInt(this.flag ? 1 : 0);

        ParcelWriter.writeIntArray(into, 2, this.ids);

        ParcelWriter.endObject(into, parent);
    }
}
