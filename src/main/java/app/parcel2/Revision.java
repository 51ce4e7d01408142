/*
 * Wraps one int revision number in a parcelable record written as a four-byte int under id 1;
 * equality and hashing depend on that number alone.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import base.AbstractParcelable;
import util.ObjectUtils;
import writer.ParcelWriter;

public final class Revision extends AbstractParcelable
{
    public static final Parcelable.Creator<Revision> CREATOR = new TypedParcelCreator(29);

    public int revision;

    @Override public boolean equals(final Object object)
    {
        if (this == object) return true;

        if (object instanceof Revision)
        {
            return ObjectUtils.equal(this.revision, ((Revision) object).revision);
        }

        return false;
    }

    @Override public int hashCode() { return Arrays.hashCode(new Object[]{this.revision}); }

    @Override public void writeToParcel(final Parcel into, final int flags)
    {
        final int parent = ParcelWriter.beginObject(into, 20293);

        // The header declares id 1 and size 4, the width of the int written next, so the two calls
        // must stay together in this order.
        ParcelWriter.writeHeader(into, 1, 4);

        into.writeInt(revision);

        ParcelWriter.endObject(into, parent);
    }
}
