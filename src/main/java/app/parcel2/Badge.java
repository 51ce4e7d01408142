/*
 * Serializes a badge record into a framed Parcel layout keyed by ids 1 to 6: an int priority, a
 * boolean, two strings and two nested parcelables. Equality and hashing cover exactly those six
 * fields, so the two stay consistent.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import base.AbstractParcelable;
import util.ObjectUtils;
import writer.ParcelWriter;

public final class Badge extends AbstractParcelable
{
    public static final Parcelable.Creator<Badge> CREATOR = new TypedParcelCreator(21);

    public int priority;

    public boolean enabled;

    public String key;

    public String value;

    public BannerInfo owner;

    public Contact meta;

    @Override public boolean equals(final Object object)
    {
        if (this == object) return true;

        if (object instanceof Badge)
        {
            final Badge that = (Badge) object;

            return ObjectUtils.equal(this.priority, that.priority)
                    && ObjectUtils.equal(this.enabled, that.enabled)
                    && ObjectUtils.equal(this.key, that.key)
                    && ObjectUtils.equal(this.value, that.value)
                    && ObjectUtils.equal(this.owner, that.owner)
                    && ObjectUtils.equal(this.meta, that.meta);
        }

        return false;
    }

    /**
     * Primitives are boxed into the array; for example, enabled true contributes Boolean's hash
     * 1231, and a null key contributes 0.
     */
    @Override public int hashCode() { return Arrays.hashCode(new Object[]{priority, enabled, key, value, owner, meta}); }

    @Override  public void writeToParcel(final Parcel into, final int flags)
    {
        final int parent = ParcelWriter.beginObject(into, 20293);

        // Primitive fields get an explicit header with their id and byte size; 4 matches the four
        // bytes that writeInt appends next.
        ParcelWriter.writeHeader(into, 1, 4);

        into.writeInt(priority);

        ParcelWriter.writeHeader(into, 2, 4);

        // The boolean travels as an int, 1 for true and 0 for false, so it fits the four-byte
        // header written just before.
        into.writeInt(enabled ? 1 : 0);

        ParcelWriter.writeString(into, 3, key);

        ParcelWriter.writeString(into, 4, value);

        ParcelWriter.writeParcelable(into, 5, owner, flags);

        ParcelWriter.writeParcelable(into, 6, meta, flags);

        ParcelWriter.endObject(into, parent);
    }
}
