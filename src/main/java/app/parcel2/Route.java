/*
 * Composes three nested parcelables, a Sequence2, a VehicleEffectTask and an ActionGroup, into one
 * record, each written under its own id from 1 to 3 inside a single frame. Equality and hashing
 * combine all three.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import base.AbstractParcelable;
import util.ObjectUtils;
import writer.ParcelWriter;

public final class Route extends AbstractParcelable
{
    public static final Parcelable.Creator<Route> CREATOR = new TypedParcelCreator(22);

    public Sequence2 sequence;

    public VehicleEffectTask routeInfo;

    public ActionGroup origin;

    @Override public boolean equals(final Object object)
    {
        if (this == object) return true;

        if (object instanceof Route)
        {
            final Route that = (Route) object;

            return ObjectUtils.equal(this.sequence, that.sequence)
                    && ObjectUtils.equal(this.routeInfo, that.routeInfo)
                    && ObjectUtils.equal(this.origin, that.origin);
        }

        return false;
    }

    @Override public int hashCode() { return Arrays.hashCode(new Object[]{sequence, routeInfo, origin}); }

    @Override public void writeToParcel(final Parcel into, final int flags)
    {
        final int parent = ParcelWriter.beginObject(into, 20293);

        // Each nested object is written between this object's beginObject and endObject, and the
        // caller's flags pass through to all three writes.
        ParcelWriter.writeParcelable(into, 1, sequence, flags);

        ParcelWriter.writeParcelable(into, 2, routeInfo, flags);

        ParcelWriter.writeParcelable(into, 3, origin, flags);

        ParcelWriter.endObject(into, parent);
    }
}
