/*
 * Holds an immutable notification record: all ten fields are final and set once by the
 * constructor, then written to a Parcel as ids 1 to 10 and compared and hashed across all ten.
 * Strings go through writeString; the identifier, the bitmaps and the pending intent go as nested
 * parcelables; and the count goes as a raw int after its own header. The NotificationList array
 * holds records of this type.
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

public final class Notification extends AbstractParcelable
{
    public static final Parcelable.Creator<Notification> CREATOR = new TypedParcelCreator(0);

    public final Identifier identifier;

    public final String title;

    public final String subtitle;

    public final String body;

    public final Bitmap icon;

    public final String tag;

    public final PendingIntent intent;

    public final String channel;

    public final Bitmap badge;

    public final int count;

    /**
     * Stores each argument as given, with no checks, so the record holds whatever the caller
     * passes, nulls included.
     */
    public Notification(final Identifier identifier,
                 final String title,
                 final String subtitle,
                 final String body,
                 final Bitmap icon,
                 final String tag,
                 final PendingIntent intent,
                 final String channel,
                 final Bitmap badge,
                 final int count)
    {
        this.identifier = identifier;

        this.title = title;

        this.subtitle = subtitle;

        this.body = body;

        this.icon = icon;

        this.tag = tag;

        this.intent = intent;

        this.channel = channel;

        this.badge = badge;

        this.count = count;
    }

    @Override public boolean equals(final Object object)
    {
        if (this == object) return true;

        if (object instanceof Notification)
        {
            final Notification that = (Notification) object;

            return ObjectUtils.equal(this.identifier, that.identifier)
                    && ObjectUtils.equal(this.title, that.title)
                    && ObjectUtils.equal(this.subtitle, that.subtitle)
                    && ObjectUtils.equal(this.body, that.body)
                    && ObjectUtils.equal(this.icon, that.icon)
                    && ObjectUtils.equal(this.tag, that.tag)
                    && ObjectUtils.equal(this.intent, that.intent)
                    && ObjectUtils.equal(this.channel, that.channel)
                    && ObjectUtils.equal(this.badge, that.badge)
                    && ObjectUtils.equal(this.count, that.count);
        }

        return false;
    }

    @Override public int hashCode()
    {
        // The ten values are boxed in field order, and order matters because Arrays.hashCode
        // multiplies the running result by 31 at each position; swapping title and subtitle
        // generally changes the hash.
        return Arrays.hashCode(new Object[]{this.identifier,
                this.title,
                this.subtitle,
                this.body,
                this.icon,
                this.tag,
                this.intent,
                this.channel,
                this.badge,
                this.count});
    }

    @Override public void writeToParcel(final Parcel into, final int flags)
    {
        final int parent = ParcelWriter.beginObject(into, 20293);

        // The nested identifier goes first under id 1, and the caller's flags are passed down to
        // each nested parcelable write.
        ParcelWriter.writeParcelable(into, 1, identifier, flags);

        ParcelWriter.writeString(into, 2, this.title);

        ParcelWriter.writeString(into, 3, this.subtitle);

        ParcelWriter.writeString(into, 4, this.body);

        ParcelWriter.writeParcelable(into, 5, this.icon, flags);

        ParcelWriter.writeString(into, 6, this.tag);

        ParcelWriter.writeParcelable(into, 7, this.intent, flags);

        ParcelWriter.writeString(into, 8, this.channel);

        ParcelWriter.writeParcelable(into, 9, this.badge, flags);

        // count is the only primitive field here, so it alone needs an explicit header; 4 is the
        // byte size of the int written next.
        ParcelWriter.writeHeader(into, 10, 4);

        into.writeInt(count);

        ParcelWriter.endObject(into, parent);
    }
}
