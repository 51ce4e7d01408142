/*
 * Wraps a long timestamp as a parcelable record written under id 1 with an eight-byte header, and
 * compares and hashes records by that value.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import base.AbstractParcelable;
import util.ObjectUtils;
import writer.ParcelWriter;

public final class Timestamp extends AbstractParcelable
{
    public static final Parcelable.Creator<Timestamp> CREATOR = new TypedParcelCreator(27);

    public long timestamp;

    @Override public boolean equals(final Object object)
    {
        if (this == object) return true;

        if (object instanceof Timestamp)
        {
            final Timestamp that = (Timestamp) object;

            return ObjectUtils.equal(this.timestamp, that.timestamp);
        }

        return false;
    }

    /**
     * A Long hashes as (int)(v ^ (v >>> 32)), so timestamp 1 gives 1 and the record hashes to 31 +
     * 1 = 32.
     */
    @Override public int hashCode() { return Arrays.hashCode(new Object[]{this.timestamp}); }

    @Override public void writeToParcel(final Parcel into, final int flags)
    {
        final int parent = ParcelWriter.beginObject(into, 20293);

        // The size here is 8 rather than the 4 used for int fields, because writeLong appends
        // eight bytes.
        ParcelWriter.writeHeader(into, 1, 8);

        into.writeLong(this.timestamp);

        ParcelWriter.endObject(into, parent);
    }
}
