/*
 * Holds contact details (a name, a phone, an email and a nested LinkInfo address) and writes them
 * to a Parcel as ids 1 to 4 in declaration order: three strings, then one nested parcelable.
 * Equality and hashing both cover all four fields.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import base.AbstractParcelable;
import parcel.PreviewLambdas2;
import util.ObjectUtils;
import writer.ParcelWriter;

public final class Contact extends AbstractParcelable
{
    public static final Parcelable.Creator<Contact> CREATOR = new PreviewLambdas2(29);

    public String name;

    public String phone;

    public String email;

    public LinkInfo address;

    @Override public boolean equals(final Object object)
    {
        if (this == object) return true;

        if (object instanceof Contact)
        {
            final Contact that = (Contact) object;

            return ObjectUtils.equal(this.name, that.name)
                    && ObjectUtils.equal(this.phone, that.phone)
                    && ObjectUtils.equal(this.email, that.email)
                    && ObjectUtils.equal(this.address, that.address);
        }

        return false;
    }

    @Override public int hashCode() { return Arrays.hashCode(new Object[]{name, phone, email, address}); }

    @Override public void writeToParcel(final Parcel into, final int flags)
    {
        // The returned value marks where this object's frame began and must be handed to endObject
        // once all four fields are written.
        final int parent = ParcelWriter.beginObject(into, 20293);

        ParcelWriter.writeString(into, 1, name);

        ParcelWriter.writeString(into, 2, phone);

        ParcelWriter.writeString(into, 3, email);

        // The nested address is written with the caller's flags passed through unchanged.
        ParcelWriter.writeParcelable(into, 4, address, flags);

        ParcelWriter.endObject(into, parent);
    }
}
