/*
 * Carries one Android Account through a Parcel as a framed record with a single field, id 1, and
 * gives value equality over that account, so two holders match when their accounts match.
 */
package app.parcel2;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import base.AbstractParcelable;
import parcel.PreviewLambdas2;
import util.ObjectUtils;
import writer.ParcelWriter;

public final class AccountHolder extends AbstractParcelable
{
    /**
     * Android's Parcelable contract looks up this public static CREATOR field by name to rebuild
     * instances from a parcel.
     */
    public static final Parcelable.Creator<AccountHolder> CREATOR = new PreviewLambdas2(27);

    public Account account;

    @Override public boolean equals(final Object object)
    {
        if (this == object) return true;

        if (object instanceof AccountHolder)
        {
            final AccountHolder that = (AccountHolder) object;

            return ObjectUtils.equal(this.account, that.account);
        }

        return false;
    }

    @Override public int hashCode() { return Arrays.hashCode(new Object[]{account}); }

    @Override public void writeToParcel(final Parcel into, final int flags)
    {
        // Every field write must sit between beginObject and endObject, and endObject takes back
        // the value returned here.
        final int parent = ParcelWriter.beginObject(into, 20293);

        ParcelWriter.writeParcelable(into, 1, account, flags);

        ParcelWriter.endObject(into, parent);
    }
}
