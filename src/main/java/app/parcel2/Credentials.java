/*
 * Carries a username and password pair as two string fields, ids 1 and 2, in a framed Parcel
 * record, with equality and hashing over both strings.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import base.AbstractParcelable;
import parcel.PreviewLambdas2;
import util.ObjectUtils;
import writer.ParcelWriter;

public final class Credentials extends AbstractParcelable
{
    public static final Parcelable.Creator<Credentials> CREATOR = new PreviewLambdas2(26);

    public String username;

    public String password;

    @Override public boolean equals(final Object object)
    {
        if (this == object) return true;

        if (object instanceof Credentials)
        {
            final Credentials that = (Credentials) object;

            // Both strings must match, so a shared username with a different password does not
            // count as equal.
            return ObjectUtils.equal(this.username, that.username) && ObjectUtils.equal(this.password, that.password);
        }

        return false;
    }

    @Override public int hashCode() { return Arrays.hashCode(new Object[]{username, password}); }

    @Override public void writeToParcel(final Parcel into, final int flags)
    {
        // The two strings are written in id order between the frame calls, and endObject closes
        // the frame opened here.
        final int parent = ParcelWriter.beginObject(into, 20293);

        ParcelWriter.writeString(into, 1, username);

        ParcelWriter.writeString(into, 2, password);

        ParcelWriter.endObject(into, parent);
    }
}
