/*
 * Parcelable pair of an availability flag and a code, written as numbered fields between
 * beginObject and finishObject; CREATOR reads it back through ParcelCreator.
 */
package app.status;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.creators.ParcelCreator;
import app.parcel.BaseParcelable;
import app.writer.ParcelWriter;

public final class AvailabilityResult extends BaseParcelable {
    @NonNull
    public static final Parcelable.Creator<AvailabilityResult> CREATOR = new ParcelCreator(1);

    public final boolean available;

    public final int code;

    public AvailabilityResult(boolean available, int code) {
        this.available = available;
        this.code = code;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The position that beginObject returns is handed to finishObject to close the object, so
        // the two calls must stay paired.
        int q = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 4);
        // The flag is written as 1 or 0 under field 1, and the code follows under field 2.
        parcel.writeInt(this.available ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.code);
        ParcelWriter.finishObject(parcel, q);
    }
}
