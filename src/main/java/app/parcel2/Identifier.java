/*
 * Wraps one int serial as a parcelable record written under id 1 and compared and hashed by that
 * serial alone.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import base.AbstractParcelable;
import util.ObjectUtils;
import writer.ParcelWriter;

public final class Identifier extends AbstractParcelable
{
    public static final Parcelable.Creator<Identifier> CREATOR = new TypedParcelCreator(1);

    public int serial;

    public boolean equals(final Object that)
    {
        if (this == that) return true;

        if (that instanceof Identifier) return ObjectUtils.equal(this.serial, ((Identifier) that).serial);

        return false;
    }

    /**
     * A single boxed element hashes to 31 + serial, so serial 5 gives 36.
     */
    public int hashCode() { return Arrays.hashCode(new Object[]{this.serial}); }

    public void writeToParcel(final Parcel into, final int flags)
    {
        final int parent = ParcelWriter.beginObject(into, 20293);

        ParcelWriter.writeHeader(into, 1, 4);

        into.writeInt(this.serial);

        ParcelWriter.endObject(into, parent);
    }
}
