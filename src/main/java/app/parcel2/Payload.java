/*
 * Wraps a raw byte array as a parcelable record, written under id 1 with writeByteArray and
 * compared by content.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import base.AbstractParcelable;
import writer.ParcelWriter;

public final class Payload extends AbstractParcelable
{
    public static final Parcelable.Creator<Payload> CREATOR = new TypedParcelCreator(25);

    public byte[] data;

    @Override public boolean equals(final Object object)
    {
        if (this == object) return true;

        if (object instanceof Payload)
        {
            final Payload that = (Payload) object;

            return Arrays.equals(this.data, that.data);
        }

        return false;
    }

    /**
     * Arrays.hashCode folds in each byte: {1, 2} gives 31 * (31 + 1) + 2 = 994, and the outer
     * array adds 31, for a total of 1025.
     */
    @Override public int hashCode() { return Arrays.hashCode(new Object[]{Arrays.hashCode(data)}); }

    @Override public void writeToParcel(final Parcel into, final int flags)
    {
        final int parent = ParcelWriter.beginObject(into, 20293);

        ParcelWriter.writeByteArray(into, 1, this.data);

        ParcelWriter.endObject(into, parent);
    }
}
