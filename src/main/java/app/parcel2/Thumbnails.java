/*
 * Wraps an array of bitmaps as a parcelable record written as one typed array, with equality and
 * hashing over the array's contents.
 */
package app.parcel2;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import base.AbstractParcelable;
import writer.ParcelWriter;

public final class Thumbnails extends AbstractParcelable
{
    public static final Parcelable.Creator<Thumbnails> CREATOR = new TypedParcelCreator(26);

    public Bitmap[] thumbnails;

    @Override public boolean equals(final Object object)
    {
        if (this == object) return true;

        if (object instanceof Thumbnails)
        {
            final Thumbnails that = (Thumbnails) object;

            return Arrays.equals(this.thumbnails, that.thumbnails);
        }

        return false;
    }

    /**
     * Arrays.hashCode over the bitmaps keeps the hash consistent with the element-wise
     * Arrays.equals check.
     */
    @Override public int hashCode() { return Arrays.hashCode(new Object[]{Arrays.hashCode(thumbnails)}); }

    @Override public void writeToParcel(final Parcel into, final int flags)
    {
        final int parent = ParcelWriter.beginObject(into, 20293);

        // The array is tagged with id 2, the only field id this record writes, and the caller's
        // flags are passed along.
        ParcelWriter.writeTypedArray(into, 2, thumbnails, flags);

        ParcelWriter.endObject(into, parent);
    }
}
