/*
 * Parcelable wrapper around a single PendingIntent, so the intent can travel in a parcel and be
 * rebuilt through CREATOR.
 */
package app.status;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.creators.ParcelCreator;
import app.parcel.BaseParcelable;
import app.writer.ParcelWriter;

public final class ResolutionIntent extends BaseParcelable {
    @NonNull
    public static final Parcelable.Creator<ResolutionIntent> CREATOR = new ParcelCreator(2);

    public final PendingIntent pendingIntent;

    public ResolutionIntent(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int q = ParcelWriter.beginObject(parcel, 20293);
        // The intent is written as field 1, and the caller's write flags i are passed on to it
        // unchanged.
        ParcelWriter.writeParcelable(parcel, 1, this.pendingIntent, i);
        ParcelWriter.finishObject(parcel, q);
    }
}
