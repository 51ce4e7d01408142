/*
 * Writes a banner detail record to a Parcel as nine id-tagged fields: text, two pending intents,
 * an image, an image array and a nested link record. Instances are compared and hashed by all nine
 * values, and the array is compared element by element.
 */
package app.parcel2;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import base.AbstractParcelable;
import util.ObjectUtils;
import writer.ParcelWriter;

/**
 * Detail record nested inside BannerEntry. The ids run 1 to 9 and must not be reused or renumbered.
 */
public final class BannerDetail extends AbstractParcelable
{
    /**
     * Android's unparceling looks up this field by name, so it must stay public, static and named
     * CREATOR.
     */
    public static final Parcelable.Creator<BannerDetail> CREATOR = new TypedParcelCreator(20);

    public String name;

    public String summary;

    public String description;

    public PendingIntent primaryIntent;

    public String label;

    public PendingIntent secondaryIntent;

    public Bitmap image;

    public Bitmap[] gallery;

    public LinkInfo extra;

    @Override public boolean equals(final Object object)
    {
        if (this == object) return true;

        if (object instanceof BannerDetail)
        {
            final BannerDetail that = (BannerDetail) object;

            // gallery goes through Arrays.equals because an array's own equals only checks
            // identity; the other eight fields go through ObjectUtils.equal.
            return ObjectUtils.equal(name, that.name)
                    && ObjectUtils.equal(summary, that.summary)
                    && ObjectUtils.equal(description, that.description)
                    && ObjectUtils.equal(primaryIntent, that.primaryIntent)
                    && ObjectUtils.equal(label, that.label)
                    && ObjectUtils.equal(secondaryIntent, that.secondaryIntent)
                    && ObjectUtils.equal(image, that.image)
                    && Arrays.equals(gallery, that.gallery)
                    && ObjectUtils.equal(extra, that.extra);
        }

        return false;
    }

    /**
     * gallery is reduced to Arrays.hashCode first, so arrays with equal contents give equal
     * hashes, matching the Arrays.equals check in equals.
     */
    @Override public int hashCode() { return Arrays.hashCode(new Object[]{name, summary, description, primaryIntent, label, secondaryIntent, image, Arrays.hashCode(gallery), extra}); }

    @Override public void writeToParcel(final Parcel into, final int flags)
    {
        final int parent = ParcelWriter.beginObject(into, 20293);

        ParcelWriter.writeString(into, 1, name);

        ParcelWriter.writeString(into, 2, summary);

        ParcelWriter.writeString(into, 3, description);

        ParcelWriter.writeParcelable(into, 4, primaryIntent, flags);

        ParcelWriter.writeString(into, 5, label);

        ParcelWriter.writeParcelable(into, 6, secondaryIntent, flags);

        ParcelWriter.writeParcelable(into, 7, image, flags);

        // The bitmap array is written as a typed array under id 8, and the caller's flags are
        // passed along.
        ParcelWriter.writeTypedArray(into, 8, gallery, flags);

        ParcelWriter.writeParcelable(into, 9, extra, flags);

        ParcelWriter.endObject(into, parent);
    }
}
