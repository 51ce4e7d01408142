/*
 * Bundles an array of banner entries, header and footer bitmaps, and an array of badges into one
 * parcelable record. The two arrays are written as typed arrays and compared element by element,
 * while the bitmaps are written as nested parcelables.
 */
package app.parcel2;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import base.AbstractParcelable;
import parcel.PreviewLambdas2;
import util.ObjectUtils;
import writer.ParcelWriter;

public final class BannerGroup extends AbstractParcelable
{
    public static final Parcelable.Creator<BannerGroup> CREATOR = new PreviewLambdas2(24);

    public BannerEntry[] entries;

    public Bitmap headerImage;

    public Bitmap footerImage;

    public Badge[] badges;

    @Override public boolean equals(final Object object)
    {
        if (this == object) return true;

        if (object instanceof BannerGroup)
        {
            final BannerGroup that = (BannerGroup) object;

            return Arrays.equals(this.entries, that.entries)
                    && ObjectUtils.equal(this.headerImage, that.headerImage)
                    && ObjectUtils.equal(this.footerImage, that.footerImage)
                    && Arrays.equals(this.badges, that.badges);
        }

        return false;
    }

    /**
     * Each array is reduced to its content hash first, so two groups whose arrays are equal by
     * Arrays.equals also hash alike.
     */
    @Override public int hashCode() { return Arrays.hashCode(new Object[]{Arrays.hashCode(entries), headerImage, footerImage, Arrays.hashCode(badges)}); }

    @Override public void writeToParcel(final Parcel into, final int flags)
    {
        final int parent = ParcelWriter.beginObject(into, 20293);

        // The id given to each write is part of the written layout, so renumbering ids 1 to 4
        // changes what lands in the parcel.
        ParcelWriter.writeTypedArray(into, 1, entries, flags);

        ParcelWriter.writeParcelable(into, 2, headerImage, flags);

        ParcelWriter.writeParcelable(into, 3, footerImage, flags);

        ParcelWriter.writeTypedArray(into, 4, badges, flags);

        ParcelWriter.endObject(into, parent);
    }
}
