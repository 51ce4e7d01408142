/*
 * A parcelable banner holding a code, texts, two bitmaps, a PendingIntent and a BannerDetail, with
 * equality over all eight fields. writeToParcel frames the fields inside a begin/end object
 * section and tags each one with an id from 1 to 8 in declaration order. CREATOR is the Parcelable
 * factory used to rebuild it.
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

public final class BannerEntry extends AbstractParcelable
{
    public static final Parcelable.Creator<BannerEntry> CREATOR = new TypedParcelCreator(19);

    public int code;

    public String title;

    public Bitmap icon;

    public Bitmap largeIcon;

    public String subtitle;

    public String text;

    public PendingIntent contentIntent;

    public BannerDetail detail;

    @Override public boolean equals(final Object object)
    {
        if (this == object) return true;

        if (object instanceof BannerEntry)
        {
            final BannerEntry that = (BannerEntry) object;

            // Every field takes part. code is boxed so it goes through the same helper as the
            // object fields.
            return ObjectUtils.equal(code, that.code)
                    && ObjectUtils.equal(title, that.title)
                    && ObjectUtils.equal(icon, that.icon)
                    && ObjectUtils.equal(largeIcon, that.largeIcon)
                    && ObjectUtils.equal(subtitle, that.subtitle)
                    && ObjectUtils.equal(text, that.text)
                    && ObjectUtils.equal(contentIntent, that.contentIntent)
                    && ObjectUtils.equal(detail, that.detail);
        }

        return false;
    }

    /**
     * Hashes the same eight fields that equals compares, so equal entries give equal hashes.
     */
    @Override public int hashCode() { return Arrays.hashCode(new Object[]{code, title, icon, largeIcon, subtitle, text, contentIntent, detail}); }

    @Override public void writeToParcel(final Parcel into, final int flags)
    {
        // The handle returned here must be passed to endObject after the last field so the section
        // is closed.
        final int parent = ParcelWriter.beginObject(into, 20293);

        // For field 1, the header is written directly and the int is written raw right after it,
        // while the other fields pass their id to ParcelWriter helpers.
        ParcelWriter.writeHeader(into, 1, 4);

        into.writeInt(code);

        ParcelWriter.writeString(into, 2, title);

        ParcelWriter.writeParcelable(into, 3, icon, flags);

        ParcelWriter.writeParcelable(into, 4, largeIcon, flags);

        ParcelWriter.writeString(into, 5, subtitle);

        ParcelWriter.writeString(into, 6, text);

        ParcelWriter.writeParcelable(into, 7, contentIntent, flags);

        ParcelWriter.writeParcelable(into, 8, detail, flags);

        ParcelWriter.endObject(into, parent);
    }
}
