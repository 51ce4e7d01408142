/*
 * Wraps an array of ActivityNavigator items as a parcelable list with one typed-array field under
 * id 1; equality and hashing follow the array contents rather than the array's identity.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import base.AbstractParcelable;
import parcel.PreviewLambdas2;
import writer.ParcelWriter;

public final class BannerList extends AbstractParcelable
{
    public static final Parcelable.Creator<BannerList> CREATOR = new PreviewLambdas2(23);

    public ActivityNavigator[] items;

    @Override public boolean equals(final Object object)
    {
        if (this == object) return true;

        if (object instanceof BannerList)
        {
            final BannerList that = (BannerList) object;

            return Arrays.equals(this.items, that.items);
        }

        return false;
    }

    /**
     * Nesting gives 31 + Arrays.hashCode(items); an empty array hashes to 1, so an empty list
     * hashes to 32, and a null array gives 31.
     */
    @Override public int hashCode() { return Arrays.hashCode(new Object[]{Arrays.hashCode(items)}); }

    @Override public void writeToParcel(final Parcel into, final int flags)
    {
        final int parent = ParcelWriter.beginObject(into, 20293);

        ParcelWriter.writeTypedArray(into, 1, items, flags);

        ParcelWriter.endObject(into, parent);
    }
}
