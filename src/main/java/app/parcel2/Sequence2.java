/*
 * Wraps one int value in a parcelable record written as a four-byte int under id 1, compared and
 * hashed by that value alone.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import base.AbstractParcelable;
import util.ObjectUtils;
import writer.ParcelWriter;

public final class Sequence2 extends AbstractParcelable
{
    public static final Parcelable.Creator<Sequence2> CREATOR = new TypedParcelCreator(23);

    public int value;

    @Override public boolean equals(final Object object)
    {
        if (this == object) return true;

        if (object instanceof Sequence2)
        {
            final Sequence2 that = (Sequence2) object;

            return ObjectUtils.equal(this.value, that.value);
        }

        return false;
    }

    /**
     * One boxed int hashes to 31 + value, so value 7 gives 38.
     */
    @Override public int hashCode() { return Arrays.hashCode(new Object[]{value}); }

    @Override public void writeToParcel(final Parcel into, final int flags)
    {
        final int parent = ParcelWriter.beginObject(into, 20293);

        // Size 4 matches the int that writeInt appends on the next line.
        ParcelWriter.writeHeader(into, 1, 4);

        into.writeInt(value);

        ParcelWriter.endObject(into, parent);
    }
}
