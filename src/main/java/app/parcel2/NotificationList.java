/*
 * Holds an array of Notification records and writes it to a Parcel as one typed array under id 1,
 * so a batch of notifications travels in a single frame; equality compares the array element by
 * element.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import base.AbstractParcelable;
import writer.ParcelWriter;

public final class NotificationList extends AbstractParcelable
{
    public final static Parcelable.Creator<NotificationList> CREATOR = new TypedParcelCreator(28);

    public Notification[] notifications;

    @Override public boolean equals(final Object object)
    {
        if (this == object) return true;

        if (object instanceof NotificationList)
        {
            final NotificationList that = (NotificationList) object;

            return Arrays.equals(this.notifications, that.notifications);
        }

        return false;
    }

    /**
     * A list holding one notification n hashes to 31 + (31 + n.hashCode()), because the inner and
     * outer array hashes each start from 1.
     */
    @Override public int hashCode() { return Arrays.hashCode(new Object[]{Arrays.hashCode(notifications)}); }

    @Override public void writeToParcel(final Parcel into, final int flags)
    {
        final int parent = ParcelWriter.beginObject(into, 20293);

        ParcelWriter.writeTypedArray(into, 1, notifications, flags);

        ParcelWriter.endObject(into, parent);
    }
}
